package app.action;

import app.base.DarkModeService;
import app.settings.AppSettings;
import me.brinobex.music.main.SettingsActivity;

public final class DarkModeChangeHandler implements vb.l_2 {

    public final SettingsActivity activity;

    public DarkModeChangeHandler(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    /**
     * "1" selects Light and "2" selects Dark. Any other string, including unknown ones, selects
     * Auto.
     */
    @Override
    public final Object b(Object obj) {
        String cmdName = (String) obj;
        DarkModeService.Mode mode = DarkModeService.Mode.Auto.INSTANCE;
        if (cmdName.equals("1")) {
            mode = DarkModeService.Mode.Light.INSTANCE;
        } else if (cmdName.equals("2")) {
            mode = DarkModeService.Mode.Dark.INSTANCE;
        }
        String str = mode.value;
        AppSettings appSettings = AppSettings.INSTANCE;
        // The mode is stored and applied only when its value changed, but the list is rebuilt
        // either way.
        if (!str.equals(appSettings.getDarkMode())) {
            AppSettings.darkMode.setValue(appSettings, AppSettings.PROPERTIES[7], str);
            i.g_2.r(mode.nightMode);
        }
        this.activity.rebuildSettings();
        return hb.t_2.a;
    }
}
