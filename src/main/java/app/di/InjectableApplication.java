package app.di;

import android.app.Application;

import me.brinobex.music.MusicApplication;

/**
 * Subclasses must be MusicApplication, or the cast in onCreate throws ClassCastException.
 */
public abstract class InjectableApplication extends Application implements eb.c_2 {
    public boolean injected = false;
    public final cb.d_2 componentHolder = new cb.d_2(new InjectorKey());

    @Override
    public final Object d() {
        return componentHolder.d();
    }

    @Override
    public void onCreate() {
        // Inject only once, before the application starts
        if (!injected) {
            // Setting the flag first keeps a re-entrant onCreate from injecting twice.
            injected = true;
            ((ApplicationInjector) componentHolder.d()).inject((MusicApplication) this);
        }
        super.onCreate();
    }
}
