package app.action;

import me.brinobex.music.main.SettingsActivity;

/**
 * Registered by the InjectableSettingsActivity constructor. The cast below requires the subclass
 * to be a SettingsActivity.
 */
public final class SettingsInjectCallback implements d.b_2 {
    public final InjectableSettingsActivity owner;

    public SettingsInjectCallback(InjectableSettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        InjectableSettingsActivity injectableActivity = this.owner;
        // Injects the activity once, the first time a context is available
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            ((SettingsComponent) injectableActivity.d()).injectSettingsActivity((SettingsActivity) injectableActivity);
        }
    }
}
