/*
 * Click handler that passes the tap to the fragment's LyricAdjustListener as an onReset call.
 */
package common;

import android.view.View;

import me.brinobex.music.main.playing.LyricAdjustFragment;

/**
 * The sound effect row: the host opens the sound effect page.
 */
public final class EffectRowClickListener implements View.OnClickListener {
    public final LyricAdjustFragment fragment;

    public EffectRowClickListener(LyricAdjustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LyricAdjustFragment.LyricAdjustListener listener = fragment.getListener();
        // When the fragment has no listener set, the tap does nothing.
        if (listener != null) {
            listener.onReset();
        }
    }
}
