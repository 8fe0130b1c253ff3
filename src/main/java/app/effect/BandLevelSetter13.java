/*
 * Slider callback that writes an integer to native engine parameter 13 through the percent setter.
 * PresetThirteenSupplier reads the same parameter back through getParamPercent.
 */
package app.effect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class BandLevelSetter13 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        List<String> list = EqualizerFragment.engineNames;
        NativeSoundEngine.INSTANCE.setParamPercent(13, intValue);
        return Unit.INSTANCE;
    }
}
