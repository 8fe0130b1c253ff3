/*
 * Slider callback that writes an integer value to native engine parameter 12. It passes the same
 * extra 0 and 300 arguments that PresetTwelveSupplier uses to read it back.
 */
package app.effect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class BandLevelSetter12 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        List<String> list = EqualizerFragment.engineNames;
        NativeSoundEngine.INSTANCE.setParam(12, intValue, 0, 300);
        return Unit.INSTANCE;
    }
}
