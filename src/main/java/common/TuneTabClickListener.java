/*
 * Click listener that asks the lyric adjust fragment it was built with to show tab 2 each time its
 * view is tapped.
 */
package common;

import android.view.View;

import me.brinobex.music.main.playing.LyricAdjustFragment;

/**
 * Switches the panel to tab 2.
 */
public final class TuneTabClickListener implements View.OnClickListener {
    public final LyricAdjustFragment fragment;

    public TuneTabClickListener(LyricAdjustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.selectTab(2);
    }
}
