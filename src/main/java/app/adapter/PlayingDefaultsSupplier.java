/*
 * Function0 whose kind is fixed by the constructor used. The no-argument one yields a new
 * HomeFragment on each call; the fragment one returns LyricAdjustFragment.isLatentStyle().
 */
package app.adapter;

import app.home.HomeFragment;
import me.brinobex.music.main.playing.LyricAdjustFragment;
import kotlin.jvm.functions.Function0;

public final class PlayingDefaultsSupplier implements Function0 {
    public final int kind;

    public PlayingDefaultsSupplier() {
        this.kind = 1;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return LyricAdjustFragment.isLatentStyle();
            default:
                return new HomeFragment();
        }
    }

    public PlayingDefaultsSupplier(LyricAdjustFragment lyricAdjustFragment) {
        this.kind = 0;
    }
}
