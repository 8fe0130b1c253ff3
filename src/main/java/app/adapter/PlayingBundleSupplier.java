/*
 * Function0 whose kind is fixed by the constructor used. The no-argument one yields a fresh empty
 * Bundle on each call; the fragment one returns LyricAdjustFragment.isLatentStyle().
 */
package app.adapter;

import android.os.Bundle;

import me.brinobex.music.main.playing.LyricAdjustFragment;
import kotlin.jvm.functions.Function0;

public final class PlayingBundleSupplier implements Function0 {
    public final int kind;

    public PlayingBundleSupplier() {
        this.kind = 1;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return LyricAdjustFragment.isLatentStyle();
            default:
                return new Bundle();
        }
    }

    public PlayingBundleSupplier(LyricAdjustFragment lyricAdjustFragment) {
        this.kind = 0;
    }
}
