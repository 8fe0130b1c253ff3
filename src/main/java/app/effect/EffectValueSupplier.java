package app.effect;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class EffectValueSupplier implements vb.a_2 {
            @Override
            public final Object a() {
                List<String> names = SoundEffectFragment.engineNames;
                // Reads the same parameter 5 that EffectDispatcher arm 0 writes, so the slider
                // shows what it set.
                return NativeSoundEngine.INSTANCE.getParamPercent(5);
            }
        }
