package app.effect;

import android.widget.SeekBar;

import kotlin.jvm.functions.Function1;

import me.brinobex.music.service.effect.NativeSoundEngine;

/**
 * Slider of the sound effect page: a drag writes the value (progress shifted up by minValue)
 * through onChange and updates the value text; letting go saves the engine state and refreshes
 * the page, since a manual change leaves the selected preset.
 */
public final class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final Function1 onChange;
    public final int minValue;
    public final EqualizerFragment.SliderHolder holder;
    public final EqualizerFragment fragment;

    public SliderChangeListener(Function1 onChange, int minValue, EqualizerFragment.SliderHolder holder, EqualizerFragment fragment) {
        this.onChange = onChange;
        this.minValue = minValue;
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by refreshState is not written back.
        if (!fromUser) {
            return;
        }
        onChange.invoke(progress + minValue);
        holder.refreshValue();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        NativeSoundEngine.INSTANCE.saveState();
        fragment.refreshState();
    }
}
