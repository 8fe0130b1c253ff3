/*
 * Returns the playingLrcWordHighlight setting from AppSettings, boxed, through the PROPERTIES[24]
 * descriptor.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;
import app.settings.AppSettings;

public final class SettingGetterB implements Function0 {
    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        return AppSettings.playingLrcWordHighlight.getValue(appSettings, AppSettings.PROPERTIES[24]);
    }
}
