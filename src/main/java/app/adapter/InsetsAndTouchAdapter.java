package app.adapter;

import android.os.RemoteException;
import android.view.View;
import android.view.animation.PathInterpolator;

import colorspace.DoubleTransfer;
import colorspace.RgbSpace;
import mathutil.MathUtils;
import me.brinobex.music.main.playing.PlayingActivity;
import session.ControllerCallback;
import session.SessionState;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsHolder;

/**
 * Each interface method casts owner to its own type. An instance works only through the interface
 * that matches the owner it was built with.
 */
public final class InsetsAndTouchAdapter
    implements InsetsListener, DoubleTransfer, SessionState.ControllerTask {
  public final Object owner;

  public InsetsAndTouchAdapter(Object owner) {
    this.owner = owner;
  }

  @Override
  public WindowInsetsHolder onApplyInsets(final View view, final WindowInsetsHolder insets) {
    final PlayingSettingsAction playingSettingsAction = (PlayingSettingsAction) this.owner;
    final PathInterpolator pathInterpolator = PlayingActivity.slideInInterpolator;
    view.getClass();
    // The insets are returned as received, not consumed.
    playingSettingsAction.map(insets);
    return insets;
  }

  @Override
  public double apply(final double value) {
    final RgbSpace rgbSpace = (RgbSpace) this.owner;
    // The transfer output is clamped to the range, e.g. 1.2 with a range of 0 to 1 gives 1.0.
    return MathUtils.clamp(rgbSpace.transfer.apply(value), rgbSpace.min, rgbSpace.max);
  }

  @Override
  public void run(ControllerCallback callback, int sequence) throws RemoteException {
    callback.deliver(((SessionState) this.owner).payload, sequence);
  }
}
