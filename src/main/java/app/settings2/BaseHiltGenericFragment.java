package app.settings2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.y0;

import search.BasePluginSearchFragment;

import hiltcontext.HiltContextHelper;

import hiltfactories.HiltViewModelFactories;

import hiltinternal.GeneratedComponent;
import dagger.hilt.internal.Preconditions;

import hiltmanagers.ComponentContextWrapper;
import hiltmanagers.ComponentManager;

/**
 * Generic base for the plugin search fragment: lazily builds the component manager and wraps the
 * context so lookups resolve through this fragment.
 */
public abstract class BaseHiltGenericFragment<T> extends BasePluginSearchFragment<T> implements GeneratedComponent {
    public ComponentContextWrapper componentContext;
    public volatile ComponentManager componentManager;
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    public boolean componentInjected = false;

    @Override
    public final void L(Activity activity) {
        super.L(activity);
        // A second attach with a different activity is rejected, because the wrapper keeps the
        // first one.
        Preconditions.check(componentContext == null || ComponentManager.unwrapActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be " +
                "retained.");
        ensureComponentContext();
        if (!componentInjected) {
            componentInjected = true;
            ((SettingsFragmentInjector) generatedComponent()).inject((PluginSearchFragment) this);
        }
    }

    @Override
    public final void M(Context context) {
        super.M(context);
        ensureComponentContext();
        // The same guard as in L, so injection runs once even if both paths are taken.
        if (!componentInjected) {
            componentInjected = true;
            ((SettingsFragmentInjector) generatedComponent()).inject((PluginSearchFragment) this);
        }
    }

    @Override
    public final LayoutInflater S(Bundle savedInstanceState) {
        LayoutInflater inflater = super.S(savedInstanceState);
        // Inflated views get a context that carries this fragment.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    /**
     * Runs only once; the flag keeps the value read from the super context at that moment.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.v(), this);
            disableGetContextFix = HiltContextHelper.hasHiltContext(super.v());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Double-checked locking on the volatile field, so at most one manager is built.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final y0 k() {
        return HiltViewModelFactories.create(this, super.k());
    }

    @Override
    public final Context v() {
        // With no underlying context and the flag off, this returns null rather than a wrapper.
        if (super.v() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }
}
