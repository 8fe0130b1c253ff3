/*
 * Reset action: tells the native engine to reset its parameters, then refreshes the fragment.
 * BandPanelBuilder attaches it to its reset switch row.
 */
package app.effect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class ResetClickAction implements Function0 {
    public final EqualizerFragment owner;

    public ResetClickAction(EqualizerFragment equalizerFragment) {
        this.owner = equalizerFragment;
    }

    @Override
    public final Object invoke() {
        List<String> list = EqualizerFragment.engineNames;
        NativeSoundEngine.INSTANCE.resetParams();
        // The refresh must follow the reset so the sliders and switches re-read the values that
        // were just cleared.
        this.owner.refreshState();
        return Unit.INSTANCE;
    }
}
