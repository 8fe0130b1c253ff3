package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaSubtitleContent setting for a row of the lyric adjust panel.
 */
public final class FoliaSubtitleContentGetter implements Function0<Integer> {

    public FoliaSubtitleContentGetter() {
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingFoliaSubtitleContent.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[47]);
    }
}
