package app.adapter;

import app.settings.AppSettings;

public final class SettingGetterC implements vb.a_2 {
    @Override
    public final Object a() {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        return AppSettings.playingFoliaBgOpacity.getValue(appSettings, AppSettings.PROPERTIES[39]);
    }
}
