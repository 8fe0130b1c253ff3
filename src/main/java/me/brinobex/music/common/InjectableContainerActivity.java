/*
 * Hilt's component plumbing for this activity goes through one lazily built
 * ActivityComponentManager. componentManager and generatedComponent both reach it through
 * componentProvider, and the view-model factory is wrapped with Hilt's activity factory. onCreate
 * hands creation extras to the manager's saved-state holder, and onDestroy clears that holder.
 */
package me.brinobex.music.common;

import android.os.Bundle;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import top.wangchenyan.common.ui.activity.FragmentContainerActivity;

/**
 * Hilt's base of the router's fragment host: the routed fragments are injected from this activity's
 * component, as InjectableActivity gives MainActivity's. The host has nothing of its own to inject.
 */
public abstract class InjectableContainerActivity extends FragmentContainerActivity implements GeneratedComponentManagerHolder {
    public final Object lock = new Object();
    public volatile ActivityComponentManager componentProvider;

    /**
     * Double-checked locking: the volatile field is read without the lock, and the lock lets only
     * one thread construct the manager, so every later call returns that same instance.
     */
    public final ActivityComponentManager componentProvider() {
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An invalid holder is given this activity's default view-model creation extras, which
        // Hilt view models can then build their SavedStateHandle from.
        SavedStateHandleHolder holder = componentProvider().getSavedStateHandleHolder();
        if (holder.isInvalid()) {
            holder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing after super.onDestroy releases the holder's extras once the activity is
        // finished with them.
        SavedStateHandleHolder holder = componentProvider().getSavedStateHandleHolder();
        if (holder != null) {
            holder.clear();
        }
    }
}
