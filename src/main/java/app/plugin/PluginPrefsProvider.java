/*
 * Supplies the app's private shared preferences file named "plugin" on each call.
 */
package app.plugin;

import top.wangchenyan.common.CommonApp;
import kotlin.jvm.functions.Function0;

public final class PluginPrefsProvider implements Function0 {

    @Override
    public final Object invoke() {
        return CommonApp.getApp().getSharedPreferences("plugin", 0);
    }
}
