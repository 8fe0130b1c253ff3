/*
 * Base fragment that builds a dependency component for itself on demand, gives the fragment a
 * wrapped context that resolves through that component, and injects its fields once on the first
 * attach. Either onAttach overload calls injectIfNeeded to create the context wrapper, then casts
 * generatedComponent() to FragmentInjector and injects the instance as a MineFragment.
 * generatedComponent creates the FragmentComponentManager lazily under componentLock. getContext,
 * onGetLayoutInflater and the ViewModel factory all go through this component.
 */
package mine.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import top.wangchenyan.common.ui.fragment.BaseFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * volatile so that the unlocked first read in generatedComponent sees a fully built manager
     * once another thread has assigned it.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Taken from the FragmentGetContextFix flag; when true, getContext still returns the wrapper
     * after the base context has gone null.
     */
    public boolean needsContextCheck = false;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so fields are injected only once even if both callbacks
     * run.
     */
    public boolean injected = false;

    public final void injectIfNeeded() {
        if (componentContext == null) {
            // Created only while null, so later attaches keep the first wrapper and its activity.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // With no wrapper yet any activity passes; otherwise the activity inside the wrapper must
        // be the one now attaching, or checkState throws.
        boolean sameActivity = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            // Set before injecting so that a second attach callback skips injection.
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((MineFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((MineFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapped context, so views inflated by this fragment can
        // resolve the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // double-checked creation of the component manager
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so component-provided ViewModels are created through the
        // component and other ViewModels fall back to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // When detached (null base context) this returns null unless the context-check flag is
        // set; otherwise it ensures the wrapper exists and returns it.
        if (super.getContext() == null && !needsContextCheck) {
            return null;
        }
        injectIfNeeded();
        return componentContext;
    }
}
