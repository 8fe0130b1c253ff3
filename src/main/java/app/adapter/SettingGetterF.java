/*
 * Returns the playingLrcFollowStrength setting from AppSettings through its delegate at properties
 * index 20 on each call.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;
import app.settings.AppSettings;

public final class SettingGetterF implements Function0 {
    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        return AppSettings.playingLrcFollowStrength.getValue(appSettings, AppSettings.properties[20]);
    }
}
