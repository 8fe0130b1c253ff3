/*
 * Click listener that asks a LyricAdjustFragment's listener to reset. If no listener is set, the
 * click does nothing.
 */
package app.adapter;

import android.view.View;

import me.brinobex.music.main.playing.LyricAdjustFragment;

public final class PanelCloseClickListener implements View.OnClickListener {
    public final LyricAdjustFragment panel;

    public PanelCloseClickListener(LyricAdjustFragment lyricAdjustFragment) {
        this.panel = lyricAdjustFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener is read at click time, so one set after this object was created is still
        // used.
        LyricAdjustFragment.LyricAdjustListener listener = this.panel.getListener();
        if (listener != null) {
            listener.onReset();
        }
    }
}
