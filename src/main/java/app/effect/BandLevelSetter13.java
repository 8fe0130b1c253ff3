package app.effect;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class BandLevelSetter13 implements vb.l_2 {
    @Override
    public final Object b(Object obj) {
        int intValue = ((Integer) obj).intValue();
        List<String> list = EqualizerFragment.engineNames;
        // Writes engine parameter 13 as a percent.
        NativeSoundEngine.INSTANCE.setParamPercent(13, intValue);
        return hb.t_2.a;
    }
}
