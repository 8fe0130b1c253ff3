package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaSubtitleBlur setting for a row of the lyric adjust panel.
 */
public final class FoliaSubtitleBlurGetter implements Function0<Boolean> {

    public FoliaSubtitleBlurGetter() {
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingFoliaSubtitleBlur.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[49]);
    }
}
