/*
 * On each click, opens the lyric panel of the PlayingActivity given at construction by calling its
 * showLyricPanel method.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import me.brinobex.music.main.playing.PlayingActivity;

public final class PlayingOpenClickListener implements View.OnClickListener {
    public final PlayingActivity activity;

    public PlayingOpenClickListener(PlayingActivity playingActivity) {
        this.activity = playingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PathInterpolator pathInterpolator = PlayingActivity.slideInInterpolator;
        this.activity.showLyricPanel();
    }
}
