/*
 * Forwards a click on the background row to a new BackgroundPickerClickListener built for the same
 * fragment, passing the clicked view through unchanged.
 */
package common;

import android.view.View;

import app.adapter.BackgroundPickerClickListener;
import me.brinobex.music.main.playing.LyricAdjustFragment;

/**
 * The background row opens the background style sheet (BackgroundPickerClickListener).
 */
public final class BackgroundHeaderClickListener implements View.OnClickListener {
    public final LyricAdjustFragment fragment;

    public BackgroundHeaderClickListener(LyricAdjustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A new forwarding target is built on every click.
        new BackgroundPickerClickListener(fragment).onClick(view);
    }
}
