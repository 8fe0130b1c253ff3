/*
 * Window-insets listener that passes each insets object to its owner, which must be a
 * PlayingSettingsAction whose kind 0 branch pads the playing screen and records the top and bottom
 * insets. It then returns the same insets unchanged, so nothing is consumed here.
 */
package app.adapter;

import android.os.RemoteException;
import android.view.View;
import android.view.animation.PathInterpolator;

import me.brinobex.music.main.playing.PlayingActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsAndTouchAdapter
    implements OnApplyWindowInsetsListener {
  public final Object owner;

  public InsetsAndTouchAdapter(Object owner) {
    this.owner = owner;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
    final PlayingSettingsAction playingSettingsAction = (PlayingSettingsAction) this.owner;
    final PathInterpolator pathInterpolator = PlayingActivity.slideInInterpolator;
    view.getClass();
    playingSettingsAction.invoke(insets);
    return insets;
  }


}
