/*
 * For kind 0, opens "/plugin" from a MineFragment; for any other kind, switches an AccountFragment
 * to register mode. The target's type must match the kind, or the cast throws.
 */
package mine.home;

import android.view.View;

import account.ui.AccountFragment;
import top.wangchenyan.common.ui.fragment.BaseFragment;

public final class PluginOrRegisterClickListener implements View.OnClickListener {
    public final BaseFragment target;

    public final int kind;

    public PluginOrRegisterClickListener(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MineFragment fragment = (MineFragment) target;
                fragment.openUri("/plugin");
                break;
            default:
                AccountFragment fragment2 = (AccountFragment) target;
                fragment2.switchMode("register");
                break;
        }
    }
}
