package app.action;

import app.settings.AppSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.brinobex.music.main.SettingsActivity;

/**
 * Player screen choice of the settings page (kind 1 picks the folia screen): stores it in
 * playerScreenFolia and rebuilds the settings list. The counterpart of SettingsToggleAction.
 */
public final class PlayerScreenFoliaAction implements Function0 {
    public final SettingsActivity activity;
    public final int kind;

    public PlayerScreenFoliaAction(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        AppSettings settings = AppSettings.INSTANCE;
        AppSettings.playerScreenFolia.write(settings, AppSettings.PROPERTIES[31], this.kind == 1);
        this.activity.rebuildSettings();
        return Unit.INSTANCE;
    }
}
