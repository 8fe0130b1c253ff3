/*
 * Handles a click by asking the held lyric adjust fragment to select tab 1, with no other state
 * touched.
 */
package common;

import android.view.View;

import me.brinobex.music.main.playing.LyricAdjustFragment;

/**
 * Switches the panel to tab 1.
 */
public final class LyricTabClickListener implements View.OnClickListener {
    public final int kind;
    public final LyricAdjustFragment fragment;

    public LyricTabClickListener(int kind, LyricAdjustFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The tab index is fixed in the code, and the clicked view is ignored.
        fragment.selectTab(1);
    }
}
