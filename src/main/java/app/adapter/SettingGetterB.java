package app.adapter;

import app.settings.AppSettings;

public final class SettingGetterB implements vb.a_2 {
    @Override
    public final Object a() {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        return AppSettings.playingLrcWordHighlight.getValue(appSettings, AppSettings.PROPERTIES[24]);
    }
}
