/*
 * Click listener that switches on kind. Kind 0 launches a ToggleLikeAction coroutine in the
 * PlayingActivity's lifecycle scope, and any other kind switches an AccountFragment to its login
 * mode.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import account.ui.AccountFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import me.brinobex.music.main.playing.PlayingActivity;

public final class LoginClickListener
    implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public LoginClickListener(int kind,
      Object target) {
    super();
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(final View view) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 0: {
        PlayingActivity activity = (PlayingActivity) target;
        PathInterpolator pathInterpolator = PlayingActivity.slideInInterpolator;
        // Launching in the lifecycle scope ties the coroutine to the activity, so it is cancelled
        // when that lifecycle is destroyed. The DEFAULT start mode schedules it right away.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleLikeAction(activity));
        break;
      }

      default: {
        ((AccountFragment) target).switchMode("login");
        break;
      }
    }

  }
}
