/*
 * Forwards a click to the LyricAdjustFragment's callback, calling onAction when one is set.
 */
package app.adapter;

import android.view.View;

import me.brinobex.music.main.playing.LyricAdjustFragment;

public final class PlayingHelperClick implements View.OnClickListener {
    public final LyricAdjustFragment fragment;

    public PlayingHelperClick(LyricAdjustFragment lyricAdjustFragment) {
        this.fragment = lyricAdjustFragment;
    }

    @Override
    public final void onClick(View view) {
        LyricAdjustFragment.Callback callback = fragment.getCallback();
        // With no callback registered, the click does nothing.
        if (callback != null) {
            callback.onAction();
        }
    }
}
