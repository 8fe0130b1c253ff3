package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.y0;

import app.songlist.BaseFragment;

import hiltcontext.HiltContextHelper;

import hiltfactories.HiltViewModelFactories;

import hiltinternal.GeneratedComponent;
import dagger.hilt.internal.Preconditions;

import hiltmanagers.ComponentContextWrapper;
import hiltmanagers.ComponentManager;

/**
 * Base for the home screen fragment: lazily builds the component manager and wraps the context so
 * component lookups resolve through this fragment.
 */
public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponent {
    public ComponentContextWrapper componentContext;
    public volatile ComponentManager componentManager;
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    public boolean componentInjected = false;

    /**
     * Builds the wrapper only once, and reads the flag from the same super context at that moment,
     * so later calls keep the first result.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.v(), this);
            disableGetContextFix = HiltContextHelper.hasHiltContext(super.v());
        }
    }

    @Override
    public final void L(Activity activity) {
        super.L(activity);
        // A second attach with a different activity is rejected, because the wrapper built earlier
        // still holds the first one.
        Preconditions.check(componentContext == null || ComponentManager.unwrapActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be " +
                "retained.");
        ensureComponentContext();
        // componentInjected makes the component lookup happen once, even when both L and M run.
        if (!componentInjected) {
            componentInjected = true;
            // The component is resolved, but there is nothing to inject into this fragment.
            ((HomeFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final void M(Context context) {
        super.M(context);
        ensureComponentContext();
        if (!componentInjected) {
            componentInjected = true;
            // The component is resolved, but there is nothing to inject into this fragment.
            ((HomeFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater S(Bundle savedInstanceState) {
        LayoutInflater inflater = super.S(savedInstanceState);
        // Inflated views get a context that carries this fragment, not the bare inflater context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes the built manager visible to other
        // threads without locking on every call.
        if (componentManager == null) {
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
        // With no underlying context and the flag off, this returns null rather than a wrapper
        // around null.
        if (super.v() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }
}
