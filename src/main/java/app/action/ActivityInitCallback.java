/*
 * Runs the one-time injection step for an InjectableActivity when its context becomes available.
 * The activity's injected flag guards the step, so later callbacks do nothing.
 */
package app.action;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import app.core.MainActivityInjector;
import me.brinobex.music.main.MainActivity;

public final class ActivityInitCallback implements OnContextAvailableListener {
    public final InjectableActivity owner;

    public ActivityInitCallback(InjectableActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.owner;
        // Injects the activity once, the first time a context is available
        if (!injectableActivity.injected) {
            // The flag is raised before the component is fetched, so any later context callback
            // skips this block.
            injectableActivity.injected = true;
            MainActivityInjector component = (MainActivityInjector) injectableActivity.generatedComponent();
            MainActivity mainActivity = (MainActivity) injectableActivity;
            component.getClass();
        }
    }
}
