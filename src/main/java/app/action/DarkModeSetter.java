package app.action;

import app.settings.AppSettings;
import me.brinobex.music.main.SettingsActivity;

/**
 * Stores the chosen integer as glassFrostedLevel under PROPERTIES[59], then rebuilds the settings
 * list.
 */
public final class DarkModeSetter implements vb.l_2 {
    public final SettingsActivity activity;

    public DarkModeSetter(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object b(Object obj) {
        int intValue = ((Integer) obj).intValue();
        AppSettings appSettings = AppSettings.INSTANCE;
        AppSettings.glassFrostedLevel.setValue(appSettings, AppSettings.PROPERTIES[59], intValue);
        this.activity.rebuildSettings();
        return hb.t_2.a;
    }
}
