/*
 * Wires Hilt into a fragment base class. The fragment's Context is swapped for a lazily created
 * component wrapper, a single component manager is built under a lock, and an injection call runs
 * once, on the first attach. The layout inflater and the ViewModel factory go through the same
 * Hilt helpers, so views and ViewModels made by subclasses see the component.
 */
package app.plugin.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import top.wangchenyan.common.ui.fragment.BaseFragment;

public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager generatedComponent;
    /**
     * Guards the injection call so a later attach does not repeat it.
     */
    public boolean injected;
    /**
     * Wraps the context of the first attach and is kept afterwards, which is why onAttach rejects
     * a different activity.
     */
    public ContextWrapper componentManager;
    /**
     * When true, getContext returns the wrapper even while the fragment is detached.
     */
    public boolean useWrappedContext;
    public final Object componentLock;

    public BaseHiltFragment() {
        super();
        this.useWrappedContext = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // Both values come from the base context and are computed only on the first call;
            // later calls keep them.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.useWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if the fragment is attached to a different activity, since
        // the kept wrapper still points at the first one.
        Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((PluginSelectListener) this.generatedComponent()).onSelected((PluginDetailFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((PluginSelectListener) this.generatedComponent()).onSelected((PluginDetailFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a Hilt context wrapper, so views the fragment inflates resolve
        // against the component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if(this.generatedComponent == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if(this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override  // androidx.fragment.app.Fragment
    public final Context getContext() {
        // A detached fragment returns null like a plain fragment, unless the fix-disabled flag set
        // useWrappedContext.
        if(super.getContext() == null && !this.useWrappedContext) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }
}
