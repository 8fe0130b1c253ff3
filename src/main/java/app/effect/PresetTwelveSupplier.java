package app.effect;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class PresetTwelveSupplier implements vb.a_2 {
    @Override
    public final Object a() {
        List<String> list = EqualizerFragment.engineNames;
        // Reads parameter 12 over 0–300, the range BandLevelSetter12 writes.
        return Integer.valueOf(NativeSoundEngine.INSTANCE.getParam(12, 0, 300));
    }
}
