package app.effect;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class BandLevelSupplier implements vb.a_2 {
    public final int band;

    public BandLevelSupplier(int i) {
        this.band = i;
    }

    @Override
    public final Object a() {
        List<String> list = EqualizerFragment.engineNames;
        // Reads the gain of the band index fixed when this instance was built.
        return Integer.valueOf(NativeSoundEngine.INSTANCE.bandGain(this.band));
    }
}
