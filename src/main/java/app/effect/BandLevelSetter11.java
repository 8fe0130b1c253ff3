package app.effect;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class BandLevelSetter11 implements vb.l_2 {
    @Override
    public final Object b(Object obj) {
        int intValue = ((Integer) obj).intValue();
        List<String> list = EqualizerFragment.engineNames;
        // Writes parameter 11 over 0–300, the same range PresetElevenSupplier reads back.
        NativeSoundEngine.INSTANCE.setParam(11, intValue, 0, 300);
        return hb.t_2.a;
    }
}
