/*
 * Click listener with two behaviours. Action 0 toggles play and pause through a PlayingActivity's
 * player controller. Any other value opens the /history_song route from a MineFragment.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import app.player.PlayerControllerImpl;
import me.brinobex.music.main.playing.PlayingActivity;
import mine.home.MineFragment;

public final class HistoryClick implements View.OnClickListener {
    public final int action;
    public final Object target;

    public HistoryClick(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PlayingActivity playingActivity = (PlayingActivity) this.target;
                PathInterpolator interpolator = PlayingActivity.INTERPOLATOR;
                ((PlayerControllerImpl) playingActivity.getPlayerController()).togglePlayPause();
                return;
            default:
                MineFragment mineFragment = (MineFragment) this.target;
                // openUri receives the route path, not a full URI.
                mineFragment.openUri("/history_song");
                return;
        }
    }
}
