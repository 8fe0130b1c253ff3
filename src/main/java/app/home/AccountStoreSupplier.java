/*
 * Lazily supplies one of two objects chosen by kind: kind 0 returns a new ListAdapter, and any
 * other kind returns the "remote_account" SharedPreferences opened in private mode (0).
 */
package app.home;

import top.wangchenyan.common.CommonApp;
import binding.ListAdapter;

public final class AccountStoreSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public AccountStoreSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ListAdapter<>();
            default:
                return CommonApp.getApp().getSharedPreferences("remote_account", 0);
        }
    }
}
