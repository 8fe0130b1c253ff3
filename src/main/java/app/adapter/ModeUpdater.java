/*
 * Stores the chosen lyrics mode in settings, then runs a refresh callback so that the screen can
 * react to the new value.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ModeUpdater implements Function0 {
    public final LyricsMode mode;
    public final PlayingRefreshAction callback;

    public ModeUpdater(LyricsMode lyricsMode, PlayingRefreshAction playingRefreshAction) {
        this.mode = lyricsMode;
        this.callback = playingRefreshAction;
    }

    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        // The setting holds the ordinal plus one, so the first constant is stored as 1, the second
        // as 2, and so on.
        int value = this.mode.ordinal() + 1;
        appSettings.getClass();
        AppSettings.playingLyricsMode.setValue(appSettings, AppSettings.PROPERTIES[32], value);
        // Called only after the value is written, so the refresh runs with the new mode already
        // stored.
        callback.invoke();
        return Unit.INSTANCE;
    }
}
