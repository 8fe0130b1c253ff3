package app.discover.artist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.y0;

import app.songlist.BaseFragment;

import contextfix.HiltContextHelper;

import factories.HiltViewModelFactories;

import generated.GeneratedComponent;
import dagger.hilt.internal.Preconditions;

import managers.ComponentContextWrapper;
import managers.ComponentManager;

/**
 * Base fragment that wraps its context in a ComponentContextWrapper and builds its generated
 * component once.
 */
public abstract class BaseInjectFragment extends BaseFragment implements GeneratedComponent {
    public ComponentContextWrapper componentManager;
    public volatile ComponentManager componentHolder;
    public final Object lock = new Object();
    public boolean injected = false;
    public boolean injectedOnAttach = false;

    public final void initComponentManager() {
        // Built only once. Later calls keep the first wrapper and the injected flag read at that
        // time.
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.v(), this);
            this.injected = HiltContextHelper.isHiltContext(super.v());
        }
    }

    @Override
    public final void L(Activity activity) {
        G = true;
        ComponentContextWrapper contextWrapper = this.componentManager;
        // The wrapper holds the first activity, so attaching to a different activity fails here
        // while the same one passes.
        Preconditions.checkArgument(contextWrapper == null || ComponentManager.unwrapActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Both attach overrides share injectedOnAttach, so the injection step runs only once per
        // instance.
        if (!this.injectedOnAttach) {
            this.injectedOnAttach = true;
            SourceLogger injector = (SourceLogger) generatedComponent();
            SearchFragment untypedEntryPointComponent = (SearchFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void M(Context context) {
        super.M(context);
        initComponentManager();
        if (!this.injectedOnAttach) {
            this.injectedOnAttach = true;
            SourceLogger injector = (SourceLogger) generatedComponent();
            SearchFragment untypedEntryPointComponent = (SearchFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater S(Bundle bundle) {
        LayoutInflater inflater = super.S(bundle);
        // Views inflated through the returned inflater get a context wrapper tied to this
        // fragment.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final y0 k() {
        // SearchFragment's fallback factory comes from here when the store owner offers none.
        return HiltViewModelFactories.createFactory(this, super.k());
    }

    @Override
    public final Context v() {
        // With no base context and no Hilt context seen before, null is returned instead of a
        // wrapper.
        if (super.v() == null && !this.injected) {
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
                    this.componentHolder = new ComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }
}
