package app.effect;

import android.view.View;

import me.brinobex.music.service.effect.NativeSoundEngine;

/**
 * Preset tile of the official-effects card: applies that preset and redraws the page.
 */
public final class BandClickListener implements View.OnClickListener {
    public final int preset;
    public final EqualizerFragment fragment;

    public BandClickListener(int preset, EqualizerFragment fragment) {
        this.preset = preset;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NativeSoundEngine.INSTANCE.applyPreset(preset);
        fragment.refreshState();
    }
}
