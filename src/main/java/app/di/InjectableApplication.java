/*
 * Base Application holding the component manager that supplies the AppComponent;
 * generatedComponent and componentManager both read this one holder.
 */
package app.di;

import android.app.Application;

import me.brinobex.music.MusicApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class InjectableApplication extends Application implements GeneratedComponentManagerHolder {
    public boolean injected = false;
    /**
     * Built with the application, so the component holder exists before onCreate asks it for the
     * component.
     */
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new InjectorKey());

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentHolder;
    }

    @Override
    public final Object generatedComponent() {
        return componentHolder.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Inject only once, before the application starts
        if (!injected) {
            // The flag is set before injecting, and the cast requires the concrete application to
            // be a MusicApplication.
            injected = true;
            ((ApplicationInjector) componentHolder.generatedComponent()).inject((MusicApplication) this);
        }
        super.onCreate();
    }
}
