/*
 * Click listener that toggles between play and pause through the standard playing activity's
 * player controller. The controller is cast to PlayerControllerImpl, so any other implementation
 * throws.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import app.player.PlayerControllerImpl;
import me.brinobex.music.main.playing.PlayingActivity;

public final class PlayerModeClickListener implements View.OnClickListener {

    public final PlayingActivity activity;

    public PlayerModeClickListener(PlayingActivity playingActivity) {
        this.activity = playingActivity;
    }

    @Override
    public final void onClick(View view) {
        PathInterpolator interpolator = PlayingActivity.pathInterpolator;
        ((PlayerControllerImpl) activity.getPlayerController()).togglePlayPause();
    }
}
