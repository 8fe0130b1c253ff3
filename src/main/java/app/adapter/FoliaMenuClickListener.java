/*
 * Click listener bound to a FoliaPlayingActivity. On every click it casts the activity's
 * controller to PlayerControllerImpl and resets playback, so a controller of another type fails
 * with ClassCastException.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import app.player.PlayerControllerImpl;
import me.brinobex.music.main.playing.FoliaPlayingActivity;

public final class FoliaMenuClickListener
    implements View.OnClickListener {

  public final FoliaPlayingActivity activity;

  public FoliaMenuClickListener(FoliaPlayingActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    final PathInterpolator pathInterpolator = FoliaPlayingActivity.interpolator;
    ((PlayerControllerImpl) activity.getController()).resetPlayback();
  }
}
