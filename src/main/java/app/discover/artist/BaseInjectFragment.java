/*
 * Provides a base fragment that ties the host context to a generated component. On attach it wraps
 * the host context in a ContextWrapper and marks the fragment as attached. It lazily creates one
 * FragmentComponentManager that every generatedComponent call shares. getContext,
 * onGetLayoutInflater and the default ViewModel factory all go through that wrapper or component,
 * so subclass views and ViewModels see the same component. initComponentManager must run before
 * componentManager is read, and both onAttach overloads and getContext call it first.
 */
package app.discover.artist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import top.wangchenyan.common.ui.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base fragment that wraps its context in a ViewComponentManager.FragmentContextWrapper and builds its generated
 * component once.
 */
public abstract class BaseInjectFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initComponentManager and kept for the life of this instance; a later attach
     * compares its activity against this wrapper.
     */
    public ContextWrapper componentManager;
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object lock = new Object();
    /**
     * Holds the result of the get-context fix flag check; getContext reads it when the fragment
     * has no base context.
     */
    public boolean injected = false;
    /**
     * Set by whichever onAttach overload runs first, so the component lookup happens once even if
     * both overloads are called.
     */
    public boolean injectedOnAttach = false;

    /**
     * Does nothing once the wrapper exists, so the wrapper and the flag both reflect the first
     * context seen.
     */
    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A second attach to a different activity fails here instead of quietly keeping a wrapper
        // around the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!this.injectedOnAttach) {
            this.injectedOnAttach = true;
            app.discover.DiscoverFragmentInjector injector = (app.discover.DiscoverFragmentInjector) generatedComponent();
            SearchFragment untypedEntryPointComponent = (SearchFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!this.injectedOnAttach) {
            this.injectedOnAttach = true;
            app.discover.DiscoverFragmentInjector injector = (app.discover.DiscoverFragmentInjector) generatedComponent();
            SearchFragment untypedEntryPointComponent = (SearchFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The returned inflater is a clone whose context wraps the original inflater, so inflated
        // views see the component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's usual factory so ViewModels resolved through it can reach the
        // fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, returns null rather than building a wrapper
        // around a null context.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component holder
        if (this.componentHolder == null) {
            synchronized (this.lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }
}
