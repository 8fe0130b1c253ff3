/*
 * Supplies a value chosen by constructor. The no-argument form sets mode 1 and returns
 * NativeSoundEngine's parameter 4 as a boxed Integer percentage. The LyricAdjustFragment form sets
 * mode 0 and returns LyricAdjustFragment.defaultState().
 */
package app.adapter;

import kotlin.jvm.functions.Function0;

import java.util.List;

import app.effect.EqualizerFragment;
import me.brinobex.music.main.playing.LyricAdjustFragment;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class SoundEngineSupplier implements Function0 {
    public final int mode;

    public SoundEngineSupplier() {
        this.mode = 1;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return LyricAdjustFragment.defaultState();
            default:
                List<String> list = EqualizerFragment.engineNames;
                return Integer.valueOf(NativeSoundEngine.INSTANCE.getParamPercent(4));
        }
    }

    /**
     * The fragment argument only selects mode 0 and is not stored.
     */
    public SoundEngineSupplier(LyricAdjustFragment lyricAdjustFragment) {
        this.mode = 0;
    }
}
