/*
 * Returns the playingLrcLineSpacing setting at properties index 19, the value IntSettingSetterC
 * writes, on each call.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;
import app.settings.AppSettings;

public final class SettingGetterD2 implements Function0 {
    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        return AppSettings.playingLrcLineSpacing.getValue(appSettings, AppSettings.properties[19]);
    }
}
