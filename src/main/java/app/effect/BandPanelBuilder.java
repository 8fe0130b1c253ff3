/*
 * Fills a container with one gain slider per equalizer band reported by the native engine, then
 * appends a switch row that resets everything. For each band i, the slider reads its value through
 * BandLevelSupplier(i) and writes it through BandIndexSetter(i). When the native library is not
 * loaded, nothing is added at all.
 */
package app.effect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.widget.LinearLayout;

import java.util.List;

import me.brinobex.music.R;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class BandPanelBuilder implements Function1 {
    public final EqualizerFragment owner;

    public BandPanelBuilder(EqualizerFragment equalizerFragment) {
        this.owner = equalizerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        EqualizerFragment equalizerFragment = this.owner;
        LinearLayout linearLayout = (LinearLayout) obj;
        List<String> list = EqualizerFragment.engineNames;
        linearLayout.getClass();
        NativeSoundEngine nativeSoundEngine = NativeSoundEngine.INSTANCE;
        nativeSoundEngine.getClass();
        // Without the library the panel stays empty. The engine is not queried for a band count.
        if (!NativeSoundEngine.loaded) {
            return Unit.INSTANCE;
        }
        int bandCount = nativeSoundEngine.getBandCount();
        for (int i = 0; i < bandCount; i++) {
            int bandFreq = NativeSoundEngine.INSTANCE.getBandFrequency(i);
            // Builds the label by integer division. For example, 500 becomes "500 Hz", 1000
            // becomes "1 kHz", and 1500 also becomes "1 kHz" because the remainder is dropped.
            EqualizerFragment.addSlider(equalizerFragment, linearLayout, bandFreq >= 1000 ? (bandFreq / 1000) + " kHz" : bandFreq + " Hz", -12, 12, "dB", null, null, new BandLevelSupplier(i), new BandIndexSetter(i), 480);
        }
        // The row is kept in equalizerRow so the fragment can reach it later. Tapping it runs
        // ResetClickAction, which resets the engine parameters and refreshes the fragment.
        equalizerFragment.equalizerRow = equalizerFragment.addSwitchRow(linearLayout, R.drawable.ic_tune, "全部归零", "十段拉平，低频和混响也一起回到零", null, new ResetClickAction(equalizerFragment));
        return Unit.INSTANCE;
    }
}
