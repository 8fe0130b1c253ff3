/*
 * Abstract activity base with the same Hilt wiring as ComponentActivityAlt, except that injection
 * is triggered by a FoliaInitCallback. It creates the component manager lazily and passes
 * view-model creation extras to the saved-state holder in onCreate. It clears that holder in
 * onDestroy and wraps the default ViewModel factory with Hilt's activity factory.
 */
package app.adapter;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.EdgeActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ComponentActivityBase extends EdgeActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile because getComponentManager reads it outside the lock. Without it, another thread
     * could see a partly constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Starts false. It is meant to be raised by the registered init callback so that injection
     * happens only once.
     */
    public boolean injected;

    public ComponentActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        // The listener fires once the activity has a context, which is when component injection
        // can take place.
        addOnContextAvailableListener(new FoliaInitCallback(this));
    }

    /**
     * Double-checked locking on componentLock: a cheap null test first, then a second test under
     * the lock, so exactly one manager is created even under concurrent first calls.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ActivityComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
        // Extras are supplied only when the holder is invalid, so a holder that is already set up
        // keeps what it has.
        if (holder.isInvalid()) {
            holder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing happens after the superclass teardown and is skipped when no holder is
        // returned.
        SavedStateHandleHolder componentHolder = getComponentManager().getSavedStateHandleHolder();
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}
