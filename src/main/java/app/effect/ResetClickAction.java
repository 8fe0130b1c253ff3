package app.effect;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class ResetClickAction implements vb.a_2 {
    public final EqualizerFragment owner;

    public ResetClickAction(EqualizerFragment equalizerFragment) {
        this.owner = equalizerFragment;
    }

    @Override
    public final Object a() {
        List<String> list = EqualizerFragment.engineNames;
        NativeSoundEngine.INSTANCE.resetParams();
        // The refresh must follow the reset, or the controls keep showing the values from before
        // the reset.
        this.owner.refreshState();
        return hb.t_2.a;
    }
}
