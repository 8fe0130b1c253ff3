/*
 * Slider listener for one lyric adjustment: when the user drags, it maps the bar position to the
 * slider's value, hands it to the item's callback, updates the value label and asks the fragment
 * to refresh its listener.
 */
package me.brinobex.music.main.playing;

import android.widget.SeekBar;

import ui.binding.LyricAdjustSliderBinding;

public final class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final LyricAdjustFragment.SliderItem state;
    public final LyricAdjustSliderBinding binding;
    public final LyricAdjustFragment fragment;

    public PlaybackSeekListener(LyricAdjustFragment.SliderItem state, LyricAdjustSliderBinding binding, LyricAdjustFragment fragment) {
        this.state = state;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        // Changes made in code, such as setProgress, are ignored, so only user drags reach the
        // callback.
        if (!fromUser) {
            return;
        }
        LyricAdjustFragment.SliderItem state = this.state;
        LyricAdjustSliderBinding binding = this.binding;
        // Map the seek bar position onto the slider's value range
        int newValue = (value * state.step) + state.min;
        // Example: progress 3 with step 5 and min -10 gives 5.
        state.onValueChange.invoke(newValue);
        // A unitRes of 0 shows the bare number; otherwise the value is formatted into that string
        // resource.
        binding.tvValue.setText(state.unitRes == 0 ? String.valueOf(newValue) : fragment.requireContext().getString(state.unitRes, newValue));
        fragment.refreshListener();
    }
}
