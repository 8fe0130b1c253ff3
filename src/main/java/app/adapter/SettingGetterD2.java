package app.adapter;

import app.settings.AppSettings;

public final class SettingGetterD2 implements vb.a_2 {
    @Override
    public final Object a() {
        AppSettings appSettings = AppSettings.INSTANCE;
        // IntSettingSetterC writes this line spacing through the same properties[19].
        return AppSettings.playingLrcLineSpacing.getValue(appSettings, AppSettings.properties[19]);
    }
}
