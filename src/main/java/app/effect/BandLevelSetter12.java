package app.effect;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class BandLevelSetter12 implements vb.l_2 {
    @Override
    public final Object b(Object obj) {
        int intValue = ((Integer) obj).intValue();
        List<String> list = EqualizerFragment.engineNames;
        // Writes parameter 12 over 0–300, the same range PresetTwelveSupplier reads back.
        NativeSoundEngine.INSTANCE.setParam(12, intValue, 0, 300);
        return hb.t_2.a;
    }
}
