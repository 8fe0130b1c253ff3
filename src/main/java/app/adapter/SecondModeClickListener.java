/*
 * Switches the LyricAdjustFragment to tab 2 on any click; the clicked view itself is ignored.
 */
package app.adapter;

import android.view.View;

import me.brinobex.music.main.playing.LyricAdjustFragment;

public final class SecondModeClickListener implements View.OnClickListener {
    public final LyricAdjustFragment playingPage;

    public SecondModeClickListener(LyricAdjustFragment lyricAdjustFragment) {
        this.playingPage = lyricAdjustFragment;
    }

    @Override
    public final void onClick(View view) {
        this.playingPage.selectTab(2);
    }
}
