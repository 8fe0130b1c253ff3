/*
 * Hilt base class for PlaylistDetailFragment, built on the shared song-list fragment. It lazily
 * builds the component manager and one context wrapper, then on the first attach gives the
 * fragment to the component as a PlaylistFragmentCallback. getContext and the cloned inflater hand
 * out the wrapper, and the injected flag keeps onAttached to a single call.
 */
package app.mine.playlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.songlist.BaseSongListFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** 歌单详情页的 Hilt 注入基类。 */
public abstract class HiltListFragmentBase extends BaseSongListFragment implements GeneratedComponentManager<Object> {
    /**
     * Context wrapper cached by ensureComponentManager. getContext returns it instead of the host
     * context.
     */
    public ContextWrapper componentManager;
    /**
     * Copied from FragmentGetContextFix's "disabled" flag. When true, getContext keeps returning
     * the wrapper after detach instead of null.
     */
    public boolean contextInjected = false;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Checked and set by both onAttach overloads, so onAttached is called at most once per
     * instance.
     */
    public boolean injected = false;

    /**
     * Only one FragmentComponentManager is created per fragment. The volatile read and the locked second check keep
     * racing first calls from building two.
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
     * Needs the fragment already attached, because it wraps super.getContext(). Later calls reuse
     * the first wrapper.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Fails the state check when an existing wrapper belongs to another activity, which happens if
     * the fragment survives a host change.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentManager;
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The first attach passes this fragment, cast to PlaylistDetailFragment, to the
        // component's onAttached, the only method of PlaylistFragmentCallback.
        if (!this.injected) {
            this.injected = true;
            ((PlaylistFragmentCallback) generatedComponent()).onAttached((PlaylistDetailFragment) this);
        }
    }

    /**
     * Context variant: the same wrapper creation and one-time onAttached call, without the
     * activity match check.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((PlaylistFragmentCallback) generatedComponent()).onAttached((PlaylistDetailFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive the ViewComponentManager.FragmentContextWrapper context built over the parent inflater.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Wraps the default ViewModel factory with Hilt's fragment factory.
     */
    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Null is returned only when detached and contextInjected is false. Otherwise the lazily built
     * wrapper is returned.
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
