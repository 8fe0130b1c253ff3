package app.adapter;

import app.settings.AppSettings;

public final class SettingGetterE2 implements vb.a_2 {
    @Override
    public final Object a() {
        AppSettings appSettings = AppSettings.INSTANCE;
        // IntSettingSetterD writes this value through the same properties[54].
        return AppSettings.playingFoliaLatentColor.getValue(appSettings, AppSettings.properties[54]);
    }
}
