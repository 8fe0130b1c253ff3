package app.adapter;

import java.util.List;

import app.effect.SoundEffectFragment;
import me.brinobex.music.main.playing.LyricAdjustFragment;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class EffectSettingsSupplier implements vb.a_2 {
    public final int kind;

    /**
     * The no-argument constructor selects the engine parameter 3 reading.
     */
    public EffectSettingsSupplier() {
        this.kind = 1;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return LyricAdjustFragment.latentStyle();
            default:
                List<String> list = SoundEffectFragment.engineNames;
                return NativeSoundEngine.INSTANCE.getParamPercent(3);
        }
    }

    /**
     * The fragment argument is not stored; it only selects kind 0.
     */
    public EffectSettingsSupplier(LyricAdjustFragment lyricAdjustFragment) {
        this.kind = 0;
    }
}
