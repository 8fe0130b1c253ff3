package app.adapter;

import app.settings.AppSettings;

public final class BoolSettingSetter implements vb.l_2 {
    @Override
    public final Object b(Object obj) {
        boolean booleanValue = (Boolean) obj;
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        AppSettings.playingFoliaLightTheme.setValue(appSettings, AppSettings.PROPERTIES[35], booleanValue);
        return hb.t_2.a;
    }
}
