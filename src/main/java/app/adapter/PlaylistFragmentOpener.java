/*
 * Click listener that shows a new PlaylistSheet on the FoliaPlayingActivity's support fragment
 * manager under the tag CurrentPlaylistFragment; each click creates a fresh sheet instance.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import app.playlist.PlaylistSheet;
import me.brinobex.music.main.playing.FoliaPlayingActivity;

public final class PlaylistFragmentOpener
    implements View.OnClickListener {
  public final FoliaPlayingActivity activity;

  public PlaylistFragmentOpener(FoliaPlayingActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    final PathInterpolator pathInterpolator =
        FoliaPlayingActivity.interpolator;
    new PlaylistSheet().show(activity.getSupportFragmentManager(), "CurrentPlaylistFragment");
  }
}
