package app.adapter;

import app.settings.AppSettings;

public final class SettingGetterE implements vb.a_2 {
    @Override
    public final Object a() {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        return AppSettings.playingFoliaLatentColor.getValue(appSettings, AppSettings.PROPERTIES[40]);
    }
}
