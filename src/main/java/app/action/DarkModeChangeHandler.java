/*
 * Applies a dark-mode choice given as a string. It maps the string to a DarkModeService mode, and
 * only when the mode's value differs from the stored one does it save that value and update
 * AppCompat's default night mode. The settings screen is rebuilt in every case.
 */
package app.action;

import app.core.DarkModeService;
import app.settings.AppSettings;
import me.brinobex.music.main.SettingsActivity;
import androidx.appcompat.app.AppCompatDelegate;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DarkModeChangeHandler implements Function1 {

    public final SettingsActivity activity;

    public DarkModeChangeHandler(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String cmdName = (String) obj;
        // "1" maps to Light, "2" to Dark, and any other string, such as "0", falls back to Auto.
        DarkModeService.Mode mode = DarkModeService.Mode.Auto.INSTANCE;
        if (cmdName.equals("1")) {
            mode = DarkModeService.Mode.Light.INSTANCE;
        } else if (cmdName.equals("2")) {
            mode = DarkModeService.Mode.Dark.INSTANCE;
        }
        String str = mode.value;
        AppSettings appSettings = AppSettings.INSTANCE;
        // If the stored value already equals the mode's value, nothing is written and the night
        // mode is left alone, but the rebuild below still runs.
        if (!str.equals(appSettings.getDarkMode())) {
            AppSettings.darkMode.setValue(appSettings, AppSettings.PROPERTIES[7], str);
            AppCompatDelegate.setDefaultNightMode(mode.nightMode);
        }
        this.activity.rebuildSettings();
        return Unit.INSTANCE;
    }
}
