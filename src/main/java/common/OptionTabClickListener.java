/*
 * Handles a click by asking the held lyric adjust fragment to select tab 3, whatever view was
 * clicked.
 */
package common;

import android.view.View;

import me.brinobex.music.main.playing.LyricAdjustFragment;

/**
 * Switches the panel to tab 3.
 */
public final class OptionTabClickListener implements View.OnClickListener {
    public final int kind;
    public final LyricAdjustFragment fragment;

    public OptionTabClickListener(int kind, LyricAdjustFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The tab index is fixed in the code and is not taken from kind.
        fragment.selectTab(3);
    }
}
