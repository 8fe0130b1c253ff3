/*
 * Base activity that ties a subclass to a Hilt ActivityComponentManager. The constructor registers
 * an ActivityInitCallback, which performs one-time injection once a context is available. The
 * manager is created lazily on first use and shared by generatedComponent, componentManager and
 * the lifecycle hooks. onCreate fills in the saved-state holder's extras when needed, and
 * onDestroy clears the holder.
 */
package app.action;

import android.os.Bundle;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.base.EdgeActivity;

public abstract class InjectableActivity extends EdgeActivity implements GeneratedComponentManagerHolder {
    /**
     * Monitor that serializes creation of componentProvider.
     */
    public final Object lock = new Object();
    /**
     * Volatile, so that a manager written under the lock is seen by threads that read the field
     * without the lock.
     */
    public volatile ActivityComponentManager componentProvider;
    /**
     * Raised by ActivityInitCallback so that injection happens once.
     */
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new ActivityInitCallback(this));
    }

    public final ActivityComponentManager componentProvider() {
        // This is double-checked locking. The unlocked check keeps later calls free of
        // synchronization, and the second check stops two threads that both saw null from each
        // creating a manager.
        if (this.componentProvider == null) {
            synchronized (this.lock) {
                if (this.componentProvider == null) {
                    this.componentProvider = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentProvider;
    }

    @Override
    public final ActivityComponentManager componentManager() {
        return componentProvider();
    }

    @Override
    public final Object generatedComponent() {
        return componentProvider().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory k = super.getDefaultViewModelProviderFactory();
        // Wraps the superclass factory with Hilt's activity factory, passing the superclass
        // factory as the delegate.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this, k);
        return factory;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SavedStateHandleHolder holder = componentProvider().getSavedStateHandleHolder();
        // Extras are set only when the holder reports itself invalid, so a valid holder keeps the
        // extras it has.
        if (holder.isInvalid()) {
            holder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentState = this.componentProvider().getSavedStateHandleHolder();
        if (componentState != null) {
            componentState.clear();
        }
    }
}
