/*
 * Hilt base class for ImportFragment. It creates the fragment's component manager lazily, builds
 * one context wrapper on attach, and on the first attach passes the fragment to the component
 * viewed as ImportCallback. getContext and the cloned layout inflater then hand out that wrapper,
 * and the injected flag stops the hand-off from running twice across the two onAttach overloads.
 */
package app.mine.playlist;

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

/** 带 Hilt 注入的页面基类。 */
public abstract class HiltFragmentWrapperBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Context wrapper built once by ensureComponentManager and returned by getContext.
     */
    public ContextWrapper componentManager;
    /**
     * The FragmentGetContextFix "disabled" flag. When true, getContext still returns the cached
     * wrapper after the fragment has detached.
     */
    public boolean contextInjected = false;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the callback so that only the first of the two onAttach overloads reaches
     * onFragmentReady.
     */
    public boolean injected = false;

    /**
     * Lazily creates the FragmentComponentManager under componentLock. Thanks to the volatile field and the repeated
     * null check, concurrent first calls still share one instance.
     */
    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    /**
     * Depends on super.getContext() being non-null the first time, so it is called only after
     * super.onAttach. Later calls reuse the cached wrapper.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * When a wrapper already exists, it must belong to this same activity, otherwise the state
     * check fails with the message given. This rejects a retained fragment being moved to a new
     * host.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentManager;
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // On first attach, the component is cast to ImportCallback and this fragment is passed as
        // an ImportFragment. A subclass that is not an ImportFragment would raise
        // ClassCastException here.
        if (!this.injected) {
            this.injected = true;
            ((ImportCallback) generatedComponent()).onFragmentReady((ImportFragment) this);
        }
    }

    /**
     * Context overload of attach. It builds the wrapper and runs the same one-time onFragmentReady
     * hand-off, with no same-activity check.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((ImportCallback) generatedComponent()).onFragmentReady((ImportFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views see the ViewComponentManager.FragmentContextWrapper context instead of the parent inflater's own context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Hilt's fragment ViewModel factory wraps the default one, so Hilt can create this fragment's
     * ViewModels.
     */
    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns null only when the fragment is detached and contextInjected is false. Otherwise it
     * builds the wrapper if needed and returns it.
     */
    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
