package account.ui;

import kotlin.Unit;

import top.wangchenyan.common.model.CommonResult;

import vb.Consumer;

public final class PasswordResetHandler implements Consumer {
    public final AccountFragment fragment;

    public PasswordResetHandler(AccountFragment f) { this.fragment = f; }

    @Override public final Object invoke(Object result) {
        String newId = (String) ((CommonResult) result).body;
        // A null body becomes an empty string so that "null" never appears in the message or the
        // id field.
        if (newId == null) newId = "";
        com.google.gson.internal.j_2.c("密码重置成功，您的ID是 " + newId);
        // Prefills the returned id, clears the stale password, then shows the login form.
        fragment.binding().accountIdInput.setText(newId);
        fragment.binding().passwordInput.setText("");
        fragment.switchMode("login");
        return Unit.INSTANCE;
    }
}
