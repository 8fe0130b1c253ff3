package app.effect;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class PresetElevenSupplier implements vb.a_2 {
    @Override
    public final Object a() {
        List<String> list = EqualizerFragment.engineNames;
        // Reads parameter 11 over 0–300, the range BandLevelSetter11 writes.
        return Integer.valueOf(NativeSoundEngine.INSTANCE.getParam(11, 0, 300));
    }
}
