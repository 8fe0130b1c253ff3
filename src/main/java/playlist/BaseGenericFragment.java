/*
 * Generic counterpart of the playlist Hilt base. It gives BaseTypedFragment<T> subclasses a
 * wrapped component context and one lazily built FragmentComponentManager, and it injects at most
 * once, in whichever onAttach overload runs first. The inflater, getContext and the default
 * ViewModel factory all go through the Hilt wrappers. The injection step casts this to
 * PlaylistTabFragment.
 */
package playlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseTypedFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseGenericFragment<T> extends BaseTypedFragment<T>
        implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean contextCreated = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Creates the wrapper only on the first call, so later calls keep the first host context. The
     * flag that getContext reads is recorded at the same moment.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile publishes the fully built manager, and only one FragmentComponentManager
        // is created.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // The flag stops a second injection when both attach overloads run.
        if (!injected) {
            injected = true;
            app.songsheet.SongSheetFragmentInjector entryPoint = (app.songsheet.SongSheetFragmentInjector) this.generatedComponent();
            PlaylistTabFragment fragment = (PlaylistTabFragment) this;
            // Dereferences the component, so a null component throws NullPointerException here.
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The first attach passes because the wrapper is null. A later attach must come from the
        // activity already behind the wrapper, or IllegalStateException is thrown.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            app.songsheet.SongSheetFragmentInjector entryPoint = (app.songsheet.SongSheetFragmentInjector) this.generatedComponent();
            PlaylistTabFragment fragment = (PlaylistTabFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated from this inflater see the ViewComponentManager.FragmentContextWrapper wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-aware factory, with the superclass factory kept as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag false this returns null; in every other case it
        // returns the single wrapper, creating it first if needed.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
