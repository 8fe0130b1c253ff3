/*
 * Click listener whose kind selects one of two actions on an untyped target. Kind 0 treats the
 * target as a PlayingActivity and, for the current media item, either shows a toast or opens the
 * quality sheet. Any other kind treats the target as an AccountFragment, checks the recovery form
 * and then submits a password reset request.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import account.ui.AccountAltRequestTask;
import account.ui.AccountFragment;
import account.ui.PasswordResetHandler;
import app.player.PlayerControllerImpl;
import me.brinobex.music.R;
import me.brinobex.music.main.playing.PlayingActivity;
import androidx.media3.common.MediaItem;
import app.music.util.MediaItemsKt;

public final class ClickActionHandler
    implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ClickActionHandler(int kind,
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
        {
          // Nothing happens when the controller has no current item. Unnumbered items get a toast
          // instead of the quality sheet in mode 1.
          MediaItem item = (MediaItem) ((PlayerControllerImpl) activity.getController()).getCurrentItemFlow().getValue();
          if (item != null) {
            if (MediaItemsKt.isUnnumbered(item)) {
              com.blankj.utilcode.util.ToastUtils.showShort(R.string.playing_download_local);
            } else {
              activity.showQualitySheet(1);
            }
          }
        }
        return;
      }

      default: {
        AccountFragment fragment = (AccountFragment) target;
        String account = String.valueOf(fragment.binding().etRecoverQq.getText());
        String password = String.valueOf(fragment.binding().etRecoverPassword.getText());
        // The checks run in order: an empty account is rejected first, then a password shorter
        // than 4 characters, so "123" (length 3) stops here. Only input that passes both checks
        // reaches submit.
        if (account.length() == 0) {
          com.blankj.utilcode.util.ToastUtils.showShort("请输入QQ号");
          return;
        }
        if (password.length() < 4) {
          com.blankj.utilcode.util.ToastUtils.showShort("新密码至少4位数字");
          return;
        }
        fragment.submit(new PasswordResetHandler(fragment), new AccountAltRequestTask(
            account, password, null));
      }

    }

  }
}
