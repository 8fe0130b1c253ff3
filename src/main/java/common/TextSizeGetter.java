package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingLrcTextSize setting for a row of the lyric adjust panel.
 */
public final class TextSizeGetter implements Function0<Integer> {
    public final int kind;

    public TextSizeGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingLrcTextSize.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[18]);
    }
}
