/*
 * Adds three 0 to 100 percent sliders to the card through EqualizerFragment.addSlider. Each slider
 * gets a getter that supplies its shown value and a setter that receives the dragged value.
 */
package app.effect;

import android.widget.LinearLayout;

import app.adapter.NumberSettingConsumer;
import app.adapter.SupplierC;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.brinobex.music.service.effect.NativeSoundEngine;

/**
 * Second card of the reverb page, after the room choice: wet/dry mix, tail length and pre-delay,
 * engine parameters 2, 3 and 4 in percent.
 */
public final class ReverbSection implements Function1<LinearLayout, Unit> {
    public final EqualizerFragment page;

    public ReverbSection(EqualizerFragment page) {
        this.page = page;
    }

    @Override
    public final Unit invoke(LinearLayout layout) {
        // This slider takes the shared SupplierC and NumberSettingConsumer objects of kind 1
        // rather than inline lambdas.
        EqualizerFragment.addSlider(page, layout, "干湿比例", 0, 100, "%", null, null, new SupplierC(1), new NumberSettingConsumer(1), 480);
        // Both lambdas go straight to engine parameter 3. The setter unboxes the slider's value as
        // an Integer, so a value of any other type throws here.
        EqualizerFragment.addSlider(page, layout, "尾音长度", 0, 100, "%", null, null, () -> NativeSoundEngine.INSTANCE.getParamPercent(3), value -> {
            NativeSoundEngine.INSTANCE.setParamPercent(3, (Integer) value);
            return Unit.INSTANCE;
        }, 480);
        EqualizerFragment.addSlider(page, layout, "预延迟", 0, 100, "%", null, null, () -> NativeSoundEngine.INSTANCE.getParamPercent(4), value -> {
            NativeSoundEngine.INSTANCE.setParamPercent(4, (Integer) value);
            return Unit.INSTANCE;
        }, 480);
        // Returning Unit satisfies the Function1 contract.
        return Unit.INSTANCE;
    }
}
