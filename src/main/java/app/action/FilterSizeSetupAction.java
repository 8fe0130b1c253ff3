/*
 * Opens the minimum-size choice dialog. It reads the stored filterSize value and passes it as the
 * current selection alongside the filter-size entries and values arrays. It also wires in
 * FilterSettingSetter, which saves whichever value is picked and rebuilds the screen.
 */
package app.action;

import app.settings.AppSettings;
import me.brinobex.music.R;
import me.brinobex.music.main.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterSizeSetupAction implements Function0 {
    public final SettingsActivity activity;

    public FilterSizeSetupAction(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        String filterSize = AppSettings.filterSize.getValue(appSettings, AppSettings.PROPERTIES[5]);
        SettingsActivity settingsActivity = this.activity;
        settingsActivity.showChoiceDialog(R.array.filter_size_entries, R.array.filter_size_entry_values, filterSize, "最小大小", new FilterSettingSetter(settingsActivity));
        return Unit.INSTANCE;
    }
}
