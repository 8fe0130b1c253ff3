/*
 * Click handler for one chip in a row of choices. It applies the chip's index through the
 * ChoiceItem, moves the selected state to that chip and notifies the fragment's listener.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import me.brinobex.music.main.playing.LyricAdjustFragment;
import ui.binding.LyricAdjustChipsBinding;

public final class OptionSelectClickListener implements View.OnClickListener {
    public final LyricAdjustFragment.ChoiceItem adapter;
    public final int index;
    public final LyricAdjustChipsBinding group;
    public final LyricAdjustFragment playingPage;

    public OptionSelectClickListener(LyricAdjustFragment.ChoiceItem choiceItem, int i, LyricAdjustChipsBinding lyricAdjustChipsBinding, LyricAdjustFragment lyricAdjustFragment) {
        this.adapter = choiceItem;
        this.index = i;
        this.group = lyricAdjustChipsBinding;
        this.playingPage = lyricAdjustFragment;
    }

    @Override
    public final void onClick(View view) {
        ViewGroup chips = this.group.llChips;
        LyricAdjustFragment.ChoiceItem choiceItem = this.adapter;
        // Tapping the chip that is already selected does nothing, so onSelect and the refresh run
        // only on a real change.
        if (((Number) choiceItem.selectedIndex.invoke()).intValue() == this.index) {
            return;
        }
        int i = this.index;
        choiceItem.onSelect.invoke(Integer.valueOf(i));
        int childCount = chips.getChildCount();
        // Assumes chip positions match choice indices. For example, with three chips and index 2,
        // chips 0 and 1 are cleared and chip 2 is selected.
        for (int i2 = 0; i2 < childCount; i2++) {
            View childAt = chips.getChildAt(i2);
            if (i2 == i) {
                childAt.setSelected(true);
            } else {
                childAt.setSelected(false);
            }
        }
        this.playingPage.refreshListener();
    }
}
