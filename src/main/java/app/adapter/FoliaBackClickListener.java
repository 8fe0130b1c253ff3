/*
 * Click listener that switches on kind. Kind 0 sends a back press to the FoliaPlayingActivity
 * target, and any other kind hides the error text of a PlatformImportFragment target.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import app.mine.playlist.PlatformImportFragment;
import me.brinobex.music.main.playing.FoliaPlayingActivity;

public final class FoliaBackClickListener
    implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public FoliaBackClickListener(int kind,
      Object target) {
    super();
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(final View view) {
    switch (kind) {
      case 0:  {
        FoliaPlayingActivity activity = (FoliaPlayingActivity) target;
        PathInterpolator pathInterpolator = FoliaPlayingActivity.interpolator;
        activity.onBackPressed();
        break;
      }

      // Visibility 8 is View.GONE, so the error text is hidden and takes up no layout space.
      default: {
        ((PlatformImportFragment) target).getBinding().tvError.setVisibility(8);
      }

    }

  }
}
