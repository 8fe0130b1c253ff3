package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaLyricFont setting for a row of the lyric adjust panel.
 */
public final class FoliaLyricFontGetter implements Function0<Integer> {

    public FoliaLyricFontGetter() {
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingFoliaLyricFont.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[44]);
    }
}
