package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingLrcBlur setting for a row of the lyric adjust panel.
 */
public final class LyricBlurGetter implements Function0<Integer> {

    public LyricBlurGetter() {
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingLrcBlur.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[22]);
    }
}
