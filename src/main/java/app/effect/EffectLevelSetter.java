package app.effect;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class EffectLevelSetter implements vb.l_2 {
            @Override
            public final Object b(Object target) {
                int value = (Integer) target;
                // Passes the value as is to parameter 9, not through setParamPercent like the
                // other sliders.
                NativeSoundEngine.INSTANCE.setParam(9, value, 1, 20);
                return hb.t_2.a;
            }
        }
