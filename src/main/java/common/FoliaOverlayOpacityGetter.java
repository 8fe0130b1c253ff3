package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaLatentOverlayOpacity setting for a row of the lyric adjust panel.
 */
public final class FoliaOverlayOpacityGetter implements Function0<Integer> {

    public FoliaOverlayOpacityGetter() {
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingFoliaLatentOverlayOpacity.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[57]);
    }
}
