package app.action;

import app.settings.AppSettings;
import me.brinobex.music.main.SettingsActivity;

/**
 * Inverts downloadAskEmbed and rebuilds the list so the new state shows.
 */
public final class ToggleGlassFlagAction implements vb.a_2 {
    public final SettingsActivity activity;

    public ToggleGlassFlagAction(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object a() {
        AppSettings appSettings = AppSettings.INSTANCE;
        boolean enabled = !appSettings.getDownloadAskEmbed();
        // The getter and setter both rely on PROPERTIES[2].
        AppSettings.downloadAskEmbed.setValue(appSettings, AppSettings.PROPERTIES[2], enabled);
        this.activity.rebuildSettings();
        return hb.t_2.a;
    }
}
