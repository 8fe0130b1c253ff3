/*
 * Takes a reset result, toasts the id it carries, puts that id in the login field with an empty
 * password and switches the fragment to login mode.
 */
package account.ui;

import kotlin.Unit;

import top.wangchenyan.common.model.CommonResult;

import kotlin.jvm.functions.Function1;

public final class PasswordResetHandler implements Function1 {
    public final AccountFragment fragment;

    public PasswordResetHandler(AccountFragment f) { this.fragment = f; }

    @Override public final Object invoke(Object result) {
        String newId = (String) ((CommonResult) result).getData();
        // Missing data becomes an empty string, so neither the toast nor the field shows null.
        if (newId == null) newId = "";
        com.blankj.utilcode.util.ToastUtils.showShort("密码重置成功，您的ID是 " + newId);
        fragment.binding().etLoginId.setText(newId);
        fragment.binding().etLoginPassword.setText("");
        fragment.switchMode("login");
        return Unit.INSTANCE;
    }
}
