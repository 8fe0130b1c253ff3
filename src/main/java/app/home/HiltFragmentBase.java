/*
 * Gives HomeFragment its Hilt wiring. On attach it wraps the host context in a Hilt context
 * wrapper and injects the fragment once through HomeFragmentInjector. After that, getContext and
 * the layout inflater hand out that wrapper instead of the raw context. The component manager
 * behind generatedComponent is created lazily under componentLock.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Hilt base for HomeFragment: provides the component context and injects its members. */
public abstract class HiltFragmentBase extends top.wangchenyan.common.ui.fragment.BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentManager;
    public boolean injected = false;
    /**
     * volatile lets the double-checked creation in generatedComponent publish a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();

    /**
     * componentManager is built only the first time. contextReady comes from the same super.getContext()
     * context.
     */
    public final void ensureInjected() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach is accepted only if it is to the same activity the wrapper was built
        // from; any other activity makes checkState throw with this message.
        Preconditions.checkState(componentManager == null
                || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        // Both onAttach overloads reach this block, and the flag makes sure inject runs at most
        // once per fragment instance.
        if (!injected) {
            injected = true;
            ((HomeFragmentInjector) this.generatedComponent()).inject((HomeFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (!injected) {
            injected = true;
            ((HomeFragmentInjector) this.generatedComponent()).inject((HomeFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the ViewComponentManager.FragmentContextWrapper-wrapped context instead of the plain one.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked read skips the lock once the manager exists, and the second check inside
        // the lock stops two racing threads from each creating one.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the inherited factory to Hilt's fragment factory as its delegate, so Hilt can
        // also build injected ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public boolean contextReady = false;

    @Override
    public final Context getContext() {
        // Returns null while there is no host context and contextReady is false; otherwise the
        // wrapper is returned, and it is built first if needed.
        if (super.getContext() == null && !contextReady) return null;
        ensureInjected();
        return componentManager;
    }
}
