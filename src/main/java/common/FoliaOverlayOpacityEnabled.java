package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;
import me.brinobex.music.main.playing.LyricAdjustFragment;

/**
 * The latent overlay opacity row is shown only for the latent background with its overlay switched on.
 */
public final class FoliaOverlayOpacityEnabled implements Function0<Boolean> {
    public final LyricAdjustFragment fragment;

    public FoliaOverlayOpacityEnabled(LyricAdjustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Boolean invoke() {
        return LyricAdjustFragment.isLatentStyle() && AppSettings.playingFoliaLatentOverlay.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[56]);
    }
}
