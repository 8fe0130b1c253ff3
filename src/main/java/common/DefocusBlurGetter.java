package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingLrcDefocusBlur setting for a row of the lyric adjust panel.
 */
public final class DefocusBlurGetter implements Function0<Boolean> {

    public DefocusBlurGetter() {
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingLrcDefocusBlur.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[27]);
    }
}
