/*
 * Adds the appearance row to a settings list. Given the LinearLayout container, it reads the
 * stored dark-mode value and passes it, with the dark-mode entries and values arrays, to
 * lookupOptionLabel. That result goes to addSettingRow together with an IndexedAction bound to the
 * activity.
 */
package app.action;

import android.widget.LinearLayout;

import app.plugin.ui.IndexedAction;
import app.settings.AppSettings;
import me.brinobex.music.R;
import me.brinobex.music.main.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppearanceMenuAction implements Function1 {

    public final SettingsActivity activity;

    public AppearanceMenuAction(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        String darkMode = AppSettings.INSTANCE.getDarkMode();
        SettingsActivity settingsActivity = this.activity;
        SettingsActivity.addSettingRow(settingsActivity, linearLayout, R.drawable.ic_menu_settings, "外观", null,
                settingsActivity.lookupOptionLabel(darkMode, R.array.dark_mode_entries, R.array.dark_mode_values), null, new IndexedAction(1, settingsActivity), 40);
        // Returns Unit so the object fits callers that expect a Kotlin function returning Unit.
        return Unit.INSTANCE;
    }
}
