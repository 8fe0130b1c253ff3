/*
 * Flips the downloadAskEmbed setting and then rebuilds the settings screen. It negates the current
 * value before writing, so each invocation reverses the previous state.
 */
package app.action;

import app.settings.AppSettings;
import me.brinobex.music.main.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleGlassFlagAction implements Function0 {
    public final SettingsActivity activity;

    public ToggleGlassFlagAction(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        boolean enabled = !appSettings.getDownloadAskEmbed();
        AppSettings.downloadAskEmbed.setValue(appSettings, AppSettings.PROPERTIES[2], enabled);
        this.activity.rebuildSettings();
        return Unit.INSTANCE;
    }
}
