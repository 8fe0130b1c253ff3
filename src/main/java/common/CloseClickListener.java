/*
 * Click handler of the lyric adjust panel that dismisses the fragment hosting it, whichever view
 * was tapped.
 */
package common;

import android.view.View;

import me.brinobex.music.main.playing.LyricAdjustFragment;

/**
 * Closes the panel.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int kind;
    public final LyricAdjustFragment fragment;

    public CloseClickListener(int kind, LyricAdjustFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only dismisses the panel; no setting is written here.
        fragment.dismiss();
    }
}
