/*
 * Function0 that returns the native engine's current percentage for parameter 5, serving as a
 * slider's value reader.
 */
package app.effect;

import kotlin.jvm.functions.Function0;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class EffectValueSupplier implements Function0 {
            @Override
            public final Object invoke() {
                List<String> names = EqualizerFragment.engineNames;
                return NativeSoundEngine.INSTANCE.getParamPercent(5);
            }
        }
