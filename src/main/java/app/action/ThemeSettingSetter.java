package app.action;

import app.settings.AppSettings;
import me.brinobex.music.main.SettingsActivity;

/**
 * Stores the chosen string as playSoundQuality under PROPERTIES[0], then rebuilds the settings
 * list.
 */
public final class ThemeSettingSetter implements vb.l_2 {
    public final SettingsActivity activity;

    public ThemeSettingSetter(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object b(Object obj) {
        String quality1 = (String) obj;
        AppSettings appSettings = AppSettings.INSTANCE;
        AppSettings.playSoundQuality.setValue(appSettings, AppSettings.PROPERTIES[0], quality1);
        this.activity.rebuildSettings();
        return hb.t_2.a;
    }
}
