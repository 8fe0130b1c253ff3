/*
 * Performs the one-time injection of a SettingsActivity once its context is available. It casts
 * the generated component to SettingsComponent and calls injectSettingsActivity.
 */
package app.action;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import me.brinobex.music.main.SettingsActivity;

public final class SettingsInjectCallback implements OnContextAvailableListener {
    public final InjectableSettingsActivity owner;

    public SettingsInjectCallback(InjectableSettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableSettingsActivity injectableActivity = this.owner;
        // Injects the activity once, the first time a context is available
        if (!injectableActivity.injected) {
            // The flag is raised before injection, so any later context callback skips this block.
            injectableActivity.injected = true;
            ((SettingsComponent) injectableActivity.generatedComponent()).injectSettingsActivity((SettingsActivity) injectableActivity);
        }
    }
}
