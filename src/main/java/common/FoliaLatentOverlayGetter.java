package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaLatentOverlay setting for a row of the lyric adjust panel.
 */
public final class FoliaLatentOverlayGetter implements Function0<Boolean> {
    public final int kind;

    public FoliaLatentOverlayGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingFoliaLatentOverlay.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[56]);
    }
}
