/*
 * Opens the minimum-duration choice dialog with the filter-time entries and values arrays,
 * preselecting the stored filterTime value. The picked value goes to an EffectSectionBuilder built
 * with 1 and the activity.
 */
package app.action;

import app.effect.EffectSectionBuilder;
import app.settings.AppSettings;
import me.brinobex.music.R;
import me.brinobex.music.main.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterTimeSetupAction implements Function0 {
    public final SettingsActivity activity;

    public FilterTimeSetupAction(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        String filterTime = AppSettings.filterTime.getValue(appSettings, AppSettings.PROPERTIES[6]);
        SettingsActivity settingsActivity = this.activity;
        settingsActivity.showChoiceDialog(R.array.filter_time_entries, R.array.filter_time_entry_values, filterTime, "最小时长", new EffectSectionBuilder(1, settingsActivity));
        return Unit.INSTANCE;
    }
}
