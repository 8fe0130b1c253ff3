package app.adapter;

import app.settings.AppSettings;

public final class SettingGetterF implements vb.a_2 {
    @Override
    public final Object a() {
        AppSettings appSettings = AppSettings.INSTANCE;
        // Returns playingLrcFollowStrength, read through properties[20].
        return AppSettings.playingLrcFollowStrength.getValue(appSettings, AppSettings.properties[20]);
    }
}
