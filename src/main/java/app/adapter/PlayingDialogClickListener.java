package app.adapter;

import android.view.View;

import fragments.FragmentBase;
import me.brinobex.music.main.playing.LyricAdjustFragment;
import mine.home.MineFragment;

public final class PlayingDialogClickListener
    implements View.OnClickListener {
  public final int kind;
  public final FragmentBase target;

  public PlayingDialogClickListener(int kind,
      FragmentBase target) {
    super();
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(final View view) {
    switch (kind) {
      case 0:  {
        // With no listener set, the click does nothing.
        LyricAdjustFragment.LyricAdjustListener listener = ((LyricAdjustFragment) target).getListener();
        if ( listener != null ) {
          listener.onApply();
        }
        break;
      }

      // Every kind other than 0 expects a MineFragment and opens the plugin route.
      default: {
        ((MineFragment) target).openUri("/plugin");
      }

    }

  }
}
