package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingLrcActivePosition setting for a row of the lyric adjust panel.
 */
public final class LyricPositionGetter implements Function0<Integer> {
    public final int kind;

    public LyricPositionGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingLrcActivePosition.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[21]);
    }
}
