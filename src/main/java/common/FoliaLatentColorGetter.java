package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaLatentColor setting for a row of the lyric adjust panel.
 */
public final class FoliaLatentColorGetter implements Function0<Integer> {

    public FoliaLatentColorGetter() {
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingFoliaLatentColor.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[54]);
    }
}
