package common;

import kotlin.jvm.functions.Function0;
import me.brinobex.music.main.playing.LyricAdjustFragment;

/**
 * Latent background rows are shown only while the latent background style is chosen.
 */
public final class FoliaLatentBeatEnabled implements Function0<Boolean> {
    public final LyricAdjustFragment fragment;

    public FoliaLatentBeatEnabled(LyricAdjustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Boolean invoke() {
        return LyricAdjustFragment.isLatentStyle();
    }
}
