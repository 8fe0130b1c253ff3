/*
 * Returns the app's "yd_account" preferences opened in mode 0, which is Context.MODE_PRIVATE.
 */
package account.ui;

import top.wangchenyan.common.CommonApp;

import kotlin.jvm.functions.Function0;

public final class SharedPreferencesProvider implements Function0 {
    @Override
    public final Object invoke() {
        return CommonApp.getApp().getSharedPreferences("yd_account", 0);
    }
}
