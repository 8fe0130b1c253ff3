/*
 * Click listener over a Fragment target. Kind 0 forwards an apply event to a LyricAdjustFragment's
 * listener, and any other kind asks a MineFragment to open the /plugin route.
 */
package app.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import me.brinobex.music.main.playing.LyricAdjustFragment;
import mine.home.MineFragment;

public final class PlayingDialogClickListener
    implements View.OnClickListener {
  public final int kind;
  public final Fragment target;

  public PlayingDialogClickListener(int kind,
      Fragment target) {
    super();
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(final View view) {
    switch (kind) {
      case 0:  {
        LyricAdjustFragment.LyricAdjustListener listener = ((LyricAdjustFragment) target).getListener();
        // No dismiss happens here, so when no listener is set the click has no effect.
        if ( listener != null ) {
          listener.onApply();
        }
        break;
      }

      default: {
        ((MineFragment) target).openUri("/plugin");
      }

    }

  }
}
