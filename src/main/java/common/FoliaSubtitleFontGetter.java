package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaSubtitleFont setting for a row of the lyric adjust panel.
 */
public final class FoliaSubtitleFontGetter implements Function0<Integer> {

    public FoliaSubtitleFontGetter() {
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingFoliaSubtitleFont.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[45]);
    }
}
