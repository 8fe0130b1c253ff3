/*
 * Switches the LyricAdjustFragment to tab 4 on any click; the clicked view itself is ignored.
 */
package app.adapter;

import android.view.View;

import me.brinobex.music.main.playing.LyricAdjustFragment;

public final class PlayingModeClickListener implements View.OnClickListener {
    public final LyricAdjustFragment playingPage;

    public PlayingModeClickListener(LyricAdjustFragment lyricAdjustFragment) {
        this.playingPage = lyricAdjustFragment;
    }

    @Override
    public final void onClick(View view) {
        this.playingPage.selectTab(4);
    }
}
