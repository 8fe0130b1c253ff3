package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaLatentDisplay setting for a row of the lyric adjust panel.
 */
public final class FoliaLatentDisplayGetter implements Function0<Integer> {

    public FoliaLatentDisplayGetter() {
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingFoliaLatentDisplay.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[53]);
    }
}
