/*
 * Supplies a slider's current value by reading one band's gain from the native engine, boxed as an
 * Integer. It is paired with BandIndexSetter for the same band index.
 */
package app.effect;

import kotlin.jvm.functions.Function0;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class BandLevelSupplier implements Function0 {
    public final int band;

    public BandLevelSupplier(int i) {
        this.band = i;
    }

    @Override
    public final Object invoke() {
        List<String> list = EqualizerFragment.engineNames;
        return Integer.valueOf(NativeSoundEngine.INSTANCE.getBandGain(this.band));
    }
}
