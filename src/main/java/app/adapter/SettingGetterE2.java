/*
 * Returns the playingFoliaLatentColor setting at properties index 54, the value IntSettingSetterD
 * writes, on each call.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;
import app.settings.AppSettings;

public final class SettingGetterE2 implements Function0 {
    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        return AppSettings.playingFoliaLatentColor.getValue(appSettings, AppSettings.properties[54]);
    }
}
