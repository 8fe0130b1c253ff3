/*
 * Supplies a slider's current value by reading native parameter 12 with the extra 0 and 300
 * arguments, boxed as an Integer.
 */
package app.effect;

import kotlin.jvm.functions.Function0;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class PresetTwelveSupplier implements Function0 {
    @Override
    public final Object invoke() {
        List<String> list = EqualizerFragment.engineNames;
        return Integer.valueOf(NativeSoundEngine.INSTANCE.getParam(12, 0, 300));
    }
}
