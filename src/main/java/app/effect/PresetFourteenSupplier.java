/*
 * Supplies a slider's current value by reading native parameter 14 as a percent. PlaylistLoader
 * kind 0 writes the same parameter.
 */
package app.effect;

import kotlin.jvm.functions.Function0;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class PresetFourteenSupplier implements Function0 {
    @Override
    public final Object invoke() {
        List<String> list = EqualizerFragment.engineNames;
        return Integer.valueOf(NativeSoundEngine.INSTANCE.getParamPercent(14));
    }
}
