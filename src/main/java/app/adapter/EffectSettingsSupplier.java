/*
 * Supplies one of two values, with kind fixed by the constructor used. The fragment constructor
 * sets kind 0, which returns the lyric latent style. The no-argument constructor sets kind 1,
 * which reads a percentage parameter from the native sound engine.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;

import java.util.List;

import app.effect.EqualizerFragment;
import me.brinobex.music.main.playing.LyricAdjustFragment;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class EffectSettingsSupplier implements Function0 {
    public final int kind;

    public EffectSettingsSupplier() {
        this.kind = 1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LyricAdjustFragment.latentStyle();
            default:
                List<String> list = EqualizerFragment.engineNames;
                return NativeSoundEngine.INSTANCE.getParamPercent(3);
        }
    }

    public EffectSettingsSupplier(LyricAdjustFragment lyricAdjustFragment) {
        this.kind = 0;
    }
}
