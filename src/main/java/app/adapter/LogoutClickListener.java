/*
 * Click listener with two actions chosen by kind. Kind 0 only shows the
 * playing_comment_unavailable string as a toast, and any other kind logs the user out.
 */
package app.adapter;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.PathInterpolator;

import account.ui.AccountManager;
import me.brinobex.music.R;
import me.brinobex.music.main.playing.PlayingActivity;

public final class LogoutClickListener
    implements View.OnClickListener {
  public final int kind;

  public LogoutClickListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onClick(final View view) {
    switch (this.kind) {
      case 0: {
        final PathInterpolator pathInterpolator = PlayingActivity.slideInInterpolator;
        com.blankj.utilcode.util.ToastUtils.showShort(R.string.playing_comment_unavailable);
        break;
      }

      // Logout removes user_id from the preferences with apply(), which writes asynchronously. It
      // then sets userIdState to null before showing a logged-out toast.
      default: {
        final AccountManager accountManager = AccountManager.INSTANCE;
        ((SharedPreferences) AccountManager.userPrefs.getValue()).edit().remove("user_id").apply();
        AccountManager.userIdState.setValue(null);
        com.blankj.utilcode.util.ToastUtils.showShort("已退出登录");
      }
    }

  }
}
