package app.plugin.ui;

import app.action.DarkModeChangeHandler;
import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import me.brinobex.music.main.SettingsActivity;

/**
 * A single class that serves two actions chosen by kind. 0 launches the plugin list's folder picker,
 * and any other value opens the dark-mode dialog. target must match kind or the cast fails.
 */
public final class IndexedAction implements Function0 {
    public final int kind;
    public final Object target;

    public IndexedAction(int index, Object target) {
        this.kind = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ((PluginListFragment) this.target).getFolderPickerLauncher().launch(null);
                return unit;
            default:
                SettingsActivity activity = (SettingsActivity) this.target;
                float[] values = SettingsActivity.BLUR_SCALES;
                activity.showChoiceDialog(me.brinobex.music.R.array.dark_mode_entries, me.brinobex.music.R.array.dark_mode_values, AppSettings.INSTANCE.getDarkMode2(), "外观", new DarkModeChangeHandler(activity));
                return unit;
        }
    }
}
