/*
 * Stores the chosen string as the playSoundQuality setting and rebuilds the settings screen to
 * show it. The argument must be a String, and it is saved exactly as given.
 */
package app.action;

import app.settings.AppSettings;
import me.brinobex.music.main.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThemeSettingSetter implements Function1 {
    public final SettingsActivity activity;

    public ThemeSettingSetter(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        String quality1 = (String) obj;
        AppSettings appSettings = AppSettings.INSTANCE;
        AppSettings.playSoundQuality.setValue(appSettings, AppSettings.PROPERTIES[0], quality1);
        this.activity.rebuildSettings();
        return Unit.INSTANCE;
    }
}
