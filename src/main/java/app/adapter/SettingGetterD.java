package app.adapter;

import app.settings.AppSettings;

public final class SettingGetterD implements vb.a_2 {
    @Override
    public final Object a() {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        return AppSettings.playingLrcLongNoteGlow.getValue(appSettings, AppSettings.PROPERTIES[29]);
    }
}
