/*
 * Click listener with three actions chosen by kind. Kind 0 routes from a PlayingActivity to
 * /sound_effect, kind 1 switches an AccountFragment to login mode, and any other kind plays the
 * first song of a BaseSongListFragment.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;
import android.view.animation.PathInterpolator;

import account.ui.AccountFragment;
import app.router.RouterConfig;
import app.router.RouteRequest;
import app.router.Router;
import app.songlist.BaseSongListFragment;
import me.brinobex.music.main.playing.PlayingActivity;

public final class SoundEffectClickListener
    implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public SoundEffectClickListener(int kind,
      Object target) {
    super();
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(final View view) {
    switch (kind) {
      case 0:  {
        PlayingActivity activity = (PlayingActivity) target;
        PathInterpolator pathInterpolator = PlayingActivity.slideInInterpolator;
        {
          RouterConfig registry = Router.instance;
          // The uri must be set on the builder before dispatch(), which sends the request built
          // for this activity.
          final RouteRequest.Builder builder = Router.requestBuilder(activity);
          builder.uri = Uri.parse("/sound_effect");
          builder.dispatch();
        }
        break;
      }

      case 1:  {
        ((AccountFragment) target).switchMode("login");
        break;
      }

      default: {
        ((BaseSongListFragment) target).playSongAt(0);
      }

    }

  }
}
