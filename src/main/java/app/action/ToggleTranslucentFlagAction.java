/*
 * Flips the downloadEmbedCover setting and then rebuilds the settings screen. The current value is
 * read and negated before it is written back, so two invocations restore the original value.
 */
package app.action;

import app.settings.AppSettings;
import me.brinobex.music.main.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleTranslucentFlagAction implements Function0 {

    public final SettingsActivity activity;

    public ToggleTranslucentFlagAction(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        boolean enabled = !appSettings.getDownloadEmbedCover();
        AppSettings.downloadEmbedCover.setValue(appSettings, AppSettings.PROPERTIES[4], enabled);
        this.activity.rebuildSettings();
        return Unit.INSTANCE;
    }
}
