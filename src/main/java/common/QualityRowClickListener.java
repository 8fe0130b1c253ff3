/*
 * On click, fetches the fragment's listener and, when one is set, asks it to dismiss; with no
 * listener the click does nothing.
 */
package common;

import android.view.View;

import me.brinobex.music.main.playing.LyricAdjustFragment;

/**
 * The quality row: the host opens its quality sheet.
 */
public final class QualityRowClickListener implements View.OnClickListener {
    public final LyricAdjustFragment fragment;

    public QualityRowClickListener(LyricAdjustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read on each click, so one set after construction is still used.
        LyricAdjustFragment.LyricAdjustListener listener = fragment.getListener();
        if (listener != null) {
            listener.onDismissRequest();
        }
    }
}
