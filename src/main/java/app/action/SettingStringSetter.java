package app.action;

import app.settings.AppSettings;
import me.brinobex.music.main.SettingsActivity;

/**
 * Stores the chosen string as downloadSoundQuality under PROPERTIES[1], then rebuilds the settings
 * list.
 */
public final class SettingStringSetter implements vb.l_2 {
    public final SettingsActivity activity;

    public SettingStringSetter(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object b(Object obj) {
        String dataSet2 = (String) obj;
        AppSettings appSettings = AppSettings.INSTANCE;
        AppSettings.downloadSoundQuality.setValue(appSettings, AppSettings.PROPERTIES[1], dataSet2);
        this.activity.rebuildSettings();
        return hb.t_2.a;
    }
}
