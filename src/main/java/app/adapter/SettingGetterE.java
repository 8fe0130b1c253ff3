/*
 * Returns the playingFoliaLatentColor setting from AppSettings, boxed, through the PROPERTIES[40]
 * descriptor.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;
import app.settings.AppSettings;

public final class SettingGetterE implements Function0 {
    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        return AppSettings.playingFoliaLatentColor.getValue(appSettings, AppSettings.PROPERTIES[40]);
    }
}
