/*
 * Stores the chosen string as the filterSize setting and rebuilds the settings screen.
 * FilterSizeSetupAction passes an instance of it to the choice dialog as the selection callback.
 */
package app.action;

import app.settings.AppSettings;
import me.brinobex.music.main.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FilterSettingSetter implements Function1 {
    public final SettingsActivity activity;

    public FilterSettingSetter(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The string is saved unchanged, with no check against the entry values.
        String dataSet2 = (String) obj;
        AppSettings appSettings = AppSettings.INSTANCE;
        AppSettings.filterSize.setValue(appSettings, AppSettings.PROPERTIES[5], dataSet2);
        this.activity.rebuildSettings();
        return Unit.INSTANCE;
    }
}
