/*
 * Base fragment that connects Hilt injection. On attach it wraps the host context in a
 * component-aware wrapper and marks injection done once. The fragment component manager is created
 * lazily under a lock. getContext, the layout inflater and the default view model factory all go
 * through Hilt's wrappers. ensureContextWrapper must run before getContext can return the wrapper,
 * and both onAttach overloads call it.
 */
package search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import top.wangchenyan.common.ui.fragment.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.components.FragmentComponent;

public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Guards the one-time creation of componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();
    /**
     * volatile so the check outside the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext keeps returning the wrapper even after the base context becomes null.
     */
    public boolean disableGetContextFix = false;
    /**
     * Set on the first attach, so later attaches skip the injection block.
     */
    public boolean injected = false;
    public ContextWrapper contextWrapper;

    public final void ensureContextWrapper() {
        // Built only once, so a later attach reuses the same wrapper.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Re-attaching is accepted only for the activity the existing wrapper was made from. A
        // different activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The cast checks the component type, and getClass() acts as a null check.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            SearchFragment fragment = (SearchFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            SearchFragment fragment = (SearchFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater get a Hilt context wrapper around the
        // inflater's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check avoids the lock once a manager exists, and the
        // inner check stops two threads from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With the fix active (flag false), a detached fragment reports null like a plain
        // fragment. Otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
