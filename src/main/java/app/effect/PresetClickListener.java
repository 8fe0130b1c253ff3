/*
 * Click handler for a preset tile. It sets the engine's effect mode to the preset index fixed at
 * construction, then refreshes the fragment.
 */
package app.effect;

import android.view.View;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class PresetClickListener implements View.OnClickListener {
    public final int preset;
    public final EqualizerFragment owner;

    public PresetClickListener(int i, EqualizerFragment equalizerFragment) {
        this.preset = i;
        this.owner = equalizerFragment;
    }

    @Override
    public final void onClick(View view) {
        List<String> list = EqualizerFragment.engineNames;
        NativeSoundEngine.INSTANCE.setEffectMode(this.preset);
        // The refresh runs after the mode change so the fragment shows the newly selected preset.
        this.owner.refreshState();
    }
}
