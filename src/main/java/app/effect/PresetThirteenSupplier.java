package app.effect;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class PresetThirteenSupplier implements vb.a_2 {
    @Override
    public final Object a() {
        List<String> list = EqualizerFragment.engineNames;
        // Reads engine parameter 13 as a percent.
        return Integer.valueOf(NativeSoundEngine.INSTANCE.getParamPercent(13));
    }
}
