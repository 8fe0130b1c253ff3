/*
 * Click listener whose action picks both the target type and the behaviour. Action 0 opens the
 * quality sheet on a FoliaPlayingActivity. Action 1 does the same on a PlayingActivity. Any other
 * value submits a registration form from an AccountFragment. The target must match the action's
 * type, or the cast throws.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import account.ui.AccountFragment;
import account.ui.AccountRequestWithExtraTask;
import com.blankj.utilcode.util.ToastUtils;
import me.brinobex.music.main.playing.FoliaPlayingActivity;
import me.brinobex.music.main.playing.PlayingActivity;

public final class FoliaClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public FoliaClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FoliaPlayingActivity foliaPlayingActivity = (FoliaPlayingActivity) this.target;
                PathInterpolator foliaInterpolator = FoliaPlayingActivity.interpolator;
                // Passes 0 to showQualitySheet, the same argument the PlayingActivity branch below
                // uses.
                foliaPlayingActivity.showQualitySheet(0);
                return;
            case 1:
                PlayingActivity playingActivity = (PlayingActivity) this.target;
                PathInterpolator interpolator = PlayingActivity.INTERPOLATOR;
                playingActivity.showQualitySheet(0);
                return;
            default:
                AccountFragment accountFragment = (AccountFragment) this.target;
                String valueOf = String.valueOf(accountFragment.binding().etRegisterId.getText());
                String str = String.valueOf(accountFragment.binding().etRegisterPassword.getText());
                String valueOf2 = String.valueOf(accountFragment.binding().etRegisterQq.getText());
                // The id and password go through the fragment's validateInput first. When that
                // returns false, nothing further happens here.
                if (accountFragment.validateInput(valueOf, str)) {
                    // The etRegisterQq field is required. If it is empty, a short toast is shown
                    // instead of submitting.
                    if (valueOf2.length() == 0) {
                        ToastUtils.showShort("请输入QQ号");
                    } else {
                        // The request carries the id, password and etRegisterQq text, with null
                        // for its last argument. It is submitted with a null first argument.
                        accountFragment.submit(null, new AccountRequestWithExtraTask(valueOf, str, valueOf2, null));
                    }
                }
                return;
        }
    }
}
