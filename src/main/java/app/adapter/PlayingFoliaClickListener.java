package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import app.player.PlayerControllerImpl;
import app.base.EdgeActivity;
import me.brinobex.music.main.playing.FoliaPlayingActivity;
import me.brinobex.music.main.playing.PlayingActivity;

/**
 * Click listener over an EdgeActivity target. Kind 0 stops playback through a
 * FoliaPlayingActivity's PlayerControllerImpl, and any other kind shows the lyric panel of a
 * PlayingActivity.
 */
public final class PlayingFoliaClickListener
    implements View.OnClickListener {
  public final int kind;
  public final EdgeActivity target;

  /**
   * Unlike the other listeners in this package, this constructor takes the target before the kind.
   */
  public PlayingFoliaClickListener(
        EdgeActivity target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int kind = this.kind;
    EdgeActivity target = this.target;
        // The target's runtime class must match the kind; for example, a PlayingActivity paired
        // with kind 0 throws ClassCastException.
        switch (kind) {
          case 0: {
            final FoliaPlayingActivity foliaPlayingActivity = (FoliaPlayingActivity) target;
            PathInterpolator pathInterpolator = FoliaPlayingActivity.interpolator;
            ((PlayerControllerImpl) foliaPlayingActivity.getController()).stopPlayback();
            break;

          }

          default: {
            final PlayingActivity activity = (PlayingActivity) target;
            PathInterpolator pathInterpolator = PlayingActivity.slideInInterpolator;
            activity.showLyricPanel();
          }
        }

  }
}
