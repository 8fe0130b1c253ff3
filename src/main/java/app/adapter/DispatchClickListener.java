/*
 * Click handler shared by two screens: kind chooses the branch, and target holds the screen that
 * branch casts to. Kind 0 opens the lyric adjust dialog anchored on the clicked view. Any other
 * kind submits a login from an AccountFragment.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import account.ui.AccountFragment;
import account.ui.AccountInitTask;
import me.brinobex.music.main.playing.PlayingActivity;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                PlayingActivity activity = (PlayingActivity) obj;
                PathInterpolator slideInInterpolator = PlayingActivity.slideInInterpolator;
                view.getClass();
                activity.showLyricAdjustDialog(view);
                return;
            default:
                AccountFragment accountFragment = (AccountFragment) obj;
                // Both fields are read at click time. The login is submitted only when
                // validateInput accepts them; rejected input simply returns.
                String phone = String.valueOf(accountFragment.getBinding().etLoginId.getText());
                String code = String.valueOf(accountFragment.getBinding().etLoginPassword.getText());
                if (accountFragment.validateInput(phone, code)) {
                    accountFragment.submit(new PlayingSettingsAction(2, accountFragment), new AccountInitTask(phone, code, null));
                    return;
                }
                return;
        }
    }
}
