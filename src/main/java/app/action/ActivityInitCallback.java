package app.action;

import me.brinobex.music.main.MainActivity;

/**
 * Registered by the InjectableActivity constructor.
 */
public final class ActivityInitCallback implements d.b_2 {
    public final InjectableActivity owner;

    public ActivityInitCallback(InjectableActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        InjectableActivity injectableActivity = this.owner;
        // Injects the activity once, the first time a context is available
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            JsBridge component = (JsBridge) injectableActivity.d();
            MainActivity mainActivity = (MainActivity) injectableActivity;
            component.getClass();
        }
    }
}
