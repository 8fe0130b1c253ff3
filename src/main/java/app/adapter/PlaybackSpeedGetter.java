package app.adapter;

import app.settings.AppSettings;

public final class PlaybackSpeedGetter implements vb.a_2 {
    @Override
    public final Object a() {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        return AppSettings.playingFoliaLightTheme.getValue(appSettings, AppSettings.PROPERTIES[35]);
    }
}
