/*
 * Supplies a slider's current value by reading native parameter 11 with the extra 0 and 300
 * arguments, boxed as an Integer.
 */
package app.effect;

import kotlin.jvm.functions.Function0;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class PresetElevenSupplier implements Function0 {
    @Override
    public final Object invoke() {
        List<String> list = EqualizerFragment.engineNames;
        return Integer.valueOf(NativeSoundEngine.INSTANCE.getParam(11, 0, 300));
    }
}
