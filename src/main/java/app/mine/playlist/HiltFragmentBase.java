/*
 * Hilt base class for PlatformImportFragment. On first attach it creates a context wrapper tied to
 * the fragment's component and marks the fragment as injected. It then keeps supplying that
 * wrapper through getContext and through a cloned layout inflater. The component manager is built
 * lazily and shared by generatedComponent, and the injected flag makes the injection step run once
 * even though both onAttach overloads can fire.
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

/** 平台导入页的 Hilt 注入基类。 */
public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Cached fragment context wrapper. ensureComponentManager builds it once and reuses it, and
     * getContext returns it.
     */
    public ContextWrapper componentManager;
    /**
     * Holds the FragmentGetContextFix "disabled" flag read when the wrapper was built. When true,
     * getContext keeps returning the wrapper even after super.getContext() becomes null.
     */
    public boolean contextInjected = false;
    /**
     * Written only inside the double-checked block of generatedComponent. Volatile so that a
     * thread outside the lock sees a fully built instance.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injection step so the second onAttach overload, which can follow the first,
     * skips it.
     */
    public boolean injected = false;

    /**
     * Double-checked creation: the volatile field plus the second null check inside the lock mean
     * only one FragmentComponentManager is ever built, even if d is first called from two threads at once.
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
     * Reads super.getContext(), so it must run after super.onAttach has attached the fragment.
     * Later calls do nothing while a wrapper is cached.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Runs for attach through an Activity. It checks that a retained fragment is not being
     * attached to a different activity, then builds the wrapper and injects once.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        // Called first so that super.getContext() is already set when ensureComponentManager reads
        // it.
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentManager;
        // Only checked when a wrapper already exists. On a first attach componentContextWrapper is
        // null and the check passes.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The component from generatedComponent is cast to MinePlaylistInjector. getClass() on
            // it throws if the component is null.
            MinePlaylistInjector injector = (MinePlaylistInjector) generatedComponent();
            PlatformImportFragment fragment = (PlatformImportFragment) this;
            injector.getClass();
        }
    }

    /**
     * Same injection path as the Activity overload, without the same-activity check. The shared
     * injected flag means the injection runs only once whichever overload comes first.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            MinePlaylistInjector injector = (MinePlaylistInjector) generatedComponent();
            PlatformImportFragment fragment = (PlatformImportFragment) this;
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this fragment get a ViewComponentManager.FragmentContextWrapper context built over the parent inflater
        // rather than the bare parent context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Wraps the default factory with Hilt's fragment factory, so ViewModels obtained through this
     * fragment can be built by Hilt.
     */
    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the wrapper instead of the raw host context. It returns null only when the fragment
     * is detached and contextInjected is false.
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
