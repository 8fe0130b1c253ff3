package app.adapter;

import app.settings.AppSettings;

public final class BoolSettingSetterB implements vb.l_2 {
    @Override
    public final Object b(Object obj) {
        boolean booleanValue = (Boolean) obj;
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        AppSettings.playingLrcLongNoteGlow.setValue(appSettings, AppSettings.PROPERTIES[29], booleanValue);
        return hb.t_2.a;
    }
}
