package app.action;

import app.effect.EffectSectionBuilder;
import app.settings.AppSettings;
import me.brinobex.music.R;
import me.brinobex.music.main.SettingsActivity;

/**
 * Opens the minimum-duration choice with the current filterTime from PROPERTIES[6].
 * EffectSectionBuilder with argument 1 receives the pick.
 */
public final class FilterTimeSetupAction implements vb.a_2 {
    public final SettingsActivity activity;

    public FilterTimeSetupAction(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final Object a() {
        AppSettings appSettings = AppSettings.INSTANCE;
        String filterTime = AppSettings.filterTime.getValue(appSettings, AppSettings.PROPERTIES[6]);
        SettingsActivity settingsActivity = this.activity;
        settingsActivity.showChoiceDialog(R.array.filter_time_entries, R.array.filter_time_entry_values, filterTime, "最小时长", new EffectSectionBuilder(1, settingsActivity));
        return hb.t_2.a;
    }
}
