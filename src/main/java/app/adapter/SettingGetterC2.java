/*
 * Returns the playingFoliaShowSubtitle setting from AppSettings through its delegate at properties
 * index 46 on each call.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;

import app.settings.AppSettings;

public final class SettingGetterC2 implements Function0 {
    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        return AppSettings.playingFoliaShowSubtitle.getValue(appSettings, AppSettings.properties[46]);
    }
}
