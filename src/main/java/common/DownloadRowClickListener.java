/*
 * Click handler that passes the tap to the fragment's LyricAdjustListener by calling its onApply,
 * and does nothing else.
 */
package common;

import android.view.View;

import me.brinobex.music.main.playing.LyricAdjustFragment;

/**
 * The download row: the host downloads the current song.
 */
public final class DownloadRowClickListener implements View.OnClickListener {
    public final int kind;
    public final LyricAdjustFragment fragment;

    public DownloadRowClickListener(int kind, LyricAdjustFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LyricAdjustFragment.LyricAdjustListener listener = fragment.getListener();
        // The listener may be absent, in which case the tap has no effect at all.
        if (listener != null) {
            listener.onApply();
        }
    }
}
