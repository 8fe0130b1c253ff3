/*
 * Click handler of the lyric adjust panel that stores a new lyric alignment and then updates the
 * panel.
 */
package common;

import android.view.View;

import app.settings.AppSettings;
import me.brinobex.music.main.playing.LyricAdjustFragment;

/**
 * Sets the lyric alignment to 0; choosing the current alignment again does nothing.
 */
public final class AlignLeftClickListener implements View.OnClickListener {
    public final int kind;
    public final LyricAdjustFragment fragment;

    public AlignLeftClickListener(int kind, LyricAdjustFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppSettings settings = AppSettings.INSTANCE;
        if (settings.getPlayingLrcAlign2() != 0) {
            // The write goes through the playingLrcAlign delegate with its PROPERTIES entry, the
            // same path the centre alignment uses.
            AppSettings.playingLrcAlign.setValue(settings, AppSettings.PROPERTIES[17], 0);
            // Both updates follow the write, so they run against the new alignment: the selection
            // first, then the listener refresh.
            fragment.updateModeSelection();
            fragment.refreshListener();
        }
    }
}
