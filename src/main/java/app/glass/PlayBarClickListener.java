/*
 * Click listener that passes every click to PlayBar.openPlayingPage for the PlayBar it was built
 * with.
 */
package app.glass;

import android.view.View;

import me.brinobex.music.widget.PlayBar;

public final class PlayBarClickListener implements View.OnClickListener {
    public final PlayBar playBar;

    public PlayBarClickListener(PlayBar playBar) {
        this.playBar = playBar;
    }

    @Override
    public final void onClick(View v) {
        PlayBar.openPlayingPage(this.playBar);
    }
}
