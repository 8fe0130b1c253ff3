/*
 * Toggles play and pause on the FoliaPlayingActivity's player controller on each click. The
 * controller is cast to PlayerControllerImpl, so any other controller type throws
 * ClassCastException.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import app.player.PlayerControllerImpl;
import me.brinobex.music.main.playing.FoliaPlayingActivity;

public final class FoliaPlayClickListener implements View.OnClickListener {
    public final FoliaPlayingActivity activity;

    public FoliaPlayClickListener(FoliaPlayingActivity foliaPlayingActivity) {
        this.activity = foliaPlayingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PathInterpolator pathInterpolator = FoliaPlayingActivity.interpolator;
        ((PlayerControllerImpl) this.activity.getController()).togglePlayPause();
    }
}
