/*
 * Click handler of the lyric adjust panel that stores a new lyric alignment and then updates the
 * panel.
 */
package common;

import android.view.View;

import app.settings.AppSettings;
import me.brinobex.music.main.playing.LyricAdjustFragment;

/**
 * Sets the lyric alignment to 1; choosing the current alignment again does nothing.
 */
public final class AlignCenterClickListener implements View.OnClickListener {
    public final int kind;
    public final LyricAdjustFragment fragment;

    public AlignCenterClickListener(int kind, LyricAdjustFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppSettings settings = AppSettings.INSTANCE;
        if (settings.getPlayingLrcAlign2() != 1) {
            // Writes through the playingLrcAlign delegate, handing it its entry from PROPERTIES as
            // the property reference.
            AppSettings.playingLrcAlign.setValue(settings, AppSettings.PROPERTIES[17], 1);
            // Both updates run only after the stored value has changed; the mode selection is
            // redrawn first, then the listener is refreshed.
            fragment.updateModeSelection();
            fragment.refreshListener();
        }
    }
}
