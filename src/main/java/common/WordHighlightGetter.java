package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingLrcWordHighlight setting for a row of the lyric adjust panel.
 */
public final class WordHighlightGetter implements Function0<Boolean> {

    public WordHighlightGetter() {
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingLrcWordHighlight.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[24]);
    }
}
