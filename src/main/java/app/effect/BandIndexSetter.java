/*
 * Slider callback that sends an integer value to one equalizer band of the native sound engine.
 * The band index is fixed when the object is built.
 */
package app.effect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class BandIndexSetter implements Function1 {
    public final int band;

    public BandIndexSetter(int i) {
        this.band = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a boxed Integer. BandPanelBuilder registers this callback with a
        // -12 to 12 range labelled dB.
        int intValue = ((Integer) obj).intValue();
        List<String> list = EqualizerFragment.engineNames;
        NativeSoundEngine.INSTANCE.setBandGain(this.band, intValue);
        return Unit.INSTANCE;
    }
}
