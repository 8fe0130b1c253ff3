/*
 * Flips the downloadEmbedLyric setting and rebuilds the settings screen. It reads the current
 * value, negates it and writes the result back, so true becomes false and false becomes true.
 */
package app.action;

import app.settings.AppSettings;
import me.brinobex.music.main.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleBlurFlagAction implements Function0 {
    public final SettingsActivity activity;

    public ToggleBlurFlagAction(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        boolean enabled = !appSettings.getDownloadEmbedLyric();
        AppSettings.downloadEmbedLyric.setValue(appSettings, AppSettings.PROPERTIES[3], enabled);
        this.activity.rebuildSettings();
        return Unit.INSTANCE;
    }
}
