/*
 * Restores the lyric settings and redraws the panel: writes alignment 1, runs each slider's change
 * callback with its item value and each toggle's callback with its defaultChecked, then refreshes
 * the mode selection, rebuilds both row layouts and calls refreshListener.
 */
package common;

import android.view.View;
import android.widget.LinearLayout;

import app.settings.AppSettings;
import java.util.List;
import me.brinobex.music.main.playing.LyricAdjustFragment;

/**
 * Puts the lyric settings back to their defaults: alignment 1 and each slider and switch to its default, then rebuilds the rows.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final int kind;
    public final LyricAdjustFragment fragment;

    public ResetClickListener(int kind, LyricAdjustFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppSettings settings = AppSettings.INSTANCE;
        // Alignment is written directly, apart from the slider and toggle lists.
        AppSettings.playingLrcAlign.setValue(settings, AppSettings.PROPERTIES[17], 1);
        List<LyricAdjustFragment.SliderItem> sliders = LyricAdjustFragment.lyricSliders();
        for (LyricAdjustFragment.SliderItem item : sliders) {
            item.onValueChange.invoke(item.value);
        }
        List<LyricAdjustFragment.ToggleItem> toggles = fragment.buildLyricToggles();
        for (LyricAdjustFragment.ToggleItem item : toggles) {
            item.onCheckedChange.invoke(item.defaultChecked);
        }
        // The rows are rebuilt only after all the writes, from the same two lists used to make
        // them.
        fragment.updateModeSelection();
        LinearLayout slidersLayout = fragment.getBinding().llSliders;
        fragment.populateSliderRows(slidersLayout, sliders);
        fragment.populateToggleRows(fragment.getBinding().llSwitches, toggles);
        // Runs last, once both layouts are filled.
        fragment.refreshListener();
    }
}
