package app.adapter;

import app.settings.AppSettings;

public final class IntSettingSetter implements vb.l_2 {
    @Override
    public final Object b(Object obj) {
        int value = (Integer) obj;
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        AppSettings.playingFoliaVisualOpacity.setValue(appSettings, AppSettings.PROPERTIES[38], value);
        return hb.t_2.a;
    }
}
