package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingLrcFontWeight setting for a row of the lyric adjust panel.
 */
public final class LyricWeightGetter implements Function0<Integer> {
    public final int kind;

    public LyricWeightGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingLrcFontWeight.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[23]);
    }
}
