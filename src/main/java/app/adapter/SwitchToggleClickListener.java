/*
 * Makes a tap anywhere on a switch row toggle it. The switch flips, the label's selected state
 * follows, the ToggleItem receives the new value and the fragment's listener is notified.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import me.brinobex.music.main.playing.LyricAdjustFragment;
import ui.binding.LyricAdjustSwitchBinding;

public final class SwitchToggleClickListener implements View.OnClickListener {
    public final LyricAdjustFragment.ToggleItem holder;
    public final LyricAdjustFragment playingPage;
    public final LyricAdjustSwitchBinding row;

    public SwitchToggleClickListener(LyricAdjustSwitchBinding lyricAdjustSwitchBinding, LyricAdjustFragment.ToggleItem toggleItem, LyricAdjustFragment lyricAdjustFragment) {
        this.row = lyricAdjustSwitchBinding;
        this.holder = toggleItem;
        this.playingPage = lyricAdjustFragment;
    }

    @Override
    public final void onClick(View view) {
        LyricAdjustSwitchBinding row = this.row;
        SwitchCompat sw = row.swValue;
        // Computed from the switch's current state and applied to it directly, so the callback
        // always gets the value now shown.
        boolean checked = !sw.isChecked();
        sw.setChecked(checked);
        row.tvLabel.setSelected(checked);
        this.holder.onCheckedChange.invoke(Boolean.valueOf(checked));
        this.playingPage.refreshListener();
    }
}
