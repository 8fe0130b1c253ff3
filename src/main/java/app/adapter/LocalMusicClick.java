/*
 * Click listener with two behaviours. Action 0 calls resetPlayback on a PlayingActivity's player
 * controller. Any other value makes a MineFragment open the /local_music route.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import app.player.PlayerControllerImpl;
import me.brinobex.music.main.playing.PlayingActivity;
import mine.home.MineFragment;

public final class LocalMusicClick implements View.OnClickListener {
    public final int action;
    public final Object target;

    public LocalMusicClick(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PlayingActivity playingActivity = (PlayingActivity) this.target;
                PathInterpolator interpolator = PlayingActivity.INTERPOLATOR;
                ((PlayerControllerImpl) playingActivity.getPlayerController()).resetPlayback();
                return;
            default:
                MineFragment mineFragment = (MineFragment) this.target;
                // SearchClick's action 1 opens the same route, so either listener can serve this
                // entry.
                mineFragment.openUri("/local_music");
                return;
        }
    }
}
