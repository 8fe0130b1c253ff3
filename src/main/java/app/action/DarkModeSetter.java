/*
 * Takes an Integer from a selection callback, writes it to the glassFrostedLevel setting and
 * rebuilds the settings screen so the new value appears.
 */
package app.action;

import app.settings.AppSettings;
import me.brinobex.music.main.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DarkModeSetter implements Function1 {
    public final SettingsActivity activity;

    public DarkModeSetter(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value is stored exactly as given, with no range check here.
        int intValue = ((Integer) obj).intValue();
        AppSettings appSettings = AppSettings.INSTANCE;
        AppSettings.glassFrostedLevel.setValue(appSettings, AppSettings.PROPERTIES[59], intValue);
        this.activity.rebuildSettings();
        return Unit.INSTANCE;
    }
}
