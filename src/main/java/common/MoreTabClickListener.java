/*
 * Handles a click by asking the held lyric adjust fragment to select tab 4.
 */
package common;

import android.view.View;

import me.brinobex.music.main.playing.LyricAdjustFragment;

/**
 * Switches the panel to tab 4.
 */
public final class MoreTabClickListener implements View.OnClickListener {
    public final LyricAdjustFragment fragment;

    public MoreTabClickListener(LyricAdjustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view plays no part in which tab is chosen.
        fragment.selectTab(4);
    }
}
