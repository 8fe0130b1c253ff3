/*
 * Function0 with two unrelated kinds. Kind 0 returns the lyric auto-hide setting; any other kind
 * returns the plugins folder under the app's internal files directory.
 */
package app.adapter;

import app.settings.AppSettings;
import top.wangchenyan.common.CommonApp;
import kotlin.jvm.functions.Function0;

import java.io.File;

public final class PluginDirSupplier implements Function0 {
    public final int kind;

    public PluginDirSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                return AppSettings.playingLrcAutoHide.getValue(appSettings, AppSettings.PROPERTIES[30]);
            default:
                File file = new File(CommonApp.getApp().getFilesDir(), "plugins");
                // The folder is created on first use. The result of mkdirs is not checked, so the
                // File is returned either way.
                if (!file.exists()) {
                    file.mkdirs();
                }
                return file;
        }
    }
}
