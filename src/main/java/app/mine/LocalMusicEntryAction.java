package app.mine;

import kotlin.jvm.functions.Function0;

import app.config.SettingsProvider;

/**
 * Quick-tile action of HomeFragment ("/local_music"). It is the same R8-merged lambda as
 * SettingsProvider: the kind and target pass through to it.
 */
public final class LocalMusicEntryAction implements Function0 {
    public final SettingsProvider action;

    public LocalMusicEntryAction(int kind, Object target) {
        this.action = new SettingsProvider(kind, target);
    }

    @Override
    public final Object invoke() {
        return action.invoke();
    }
}
