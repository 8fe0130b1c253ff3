package app.adapter;

import app.settings.AppSettings;

public final class SettingGetterC2 implements vb.a_2 {
    @Override
    public final Object a() {
        AppSettings appSettings = AppSettings.INSTANCE;
        // SoundEngineSetter mode 0 writes this value through the same properties[46].
        return AppSettings.playingFoliaShowSubtitle.getValue(appSettings, AppSettings.properties[46]);
    }
}
