/*
 * Function1 that passes an Integer slider value to the native sound engine through setParam with
 * fixed extra arguments, then returns Unit.
 */
package app.effect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class EffectLevelSetter implements Function1 {
            @Override
            public final Object invoke(Object target) {
                int value = (Integer) target;
                NativeSoundEngine.INSTANCE.setParam(9, value, 1, 20);
                return Unit.INSTANCE;
            }
        }
