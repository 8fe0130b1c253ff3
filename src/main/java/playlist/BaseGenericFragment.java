package playlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.y0;

import base.BaseTypedFragment;

public abstract class BaseGenericFragment<T> extends BaseTypedFragment<T>
        implements eb.c_2 {
    public cb.g_2 componentContext;
    public boolean contextCreated = false;
    public volatile cb.e_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Builds the wrapper only once; later calls keep the first context.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = new cb.g_2(super.v(), this);
            contextCreated = za.a_2.a(super.v());
        }
    }

    @Override
    public final Object d() {
        // Double-checked locking: volatile publishes the fully built manager, and only one cb.e_2
        // is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new cb.e_2(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override
    public final void M(Context context) {
        super.M(context);
        initComponentContext();
        // The flag keeps the lookup to one run, whichever attach path arrives first.
        if (!injected) {
            injected = true;
            ComponentEntryPoint entryPoint = (ComponentEntryPoint) this.d();
            PlaylistTabFragment fragment = (PlaylistTabFragment) this;
            // getClass() only forces a null check; the casts fail if this is not a
            // PlaylistTabFragment.
            entryPoint.getClass();
        }
    }

    @Override
    public final void L(Activity activity) {
        // Sets G directly without calling super.L.
        G = true;
        cb.g_2 wrapper = componentContext;
        // A second attach must come from the same activity as the existing wrapper.
        eb.d_2.a(
                wrapper == null || cb.e_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ComponentEntryPoint entryPoint = (ComponentEntryPoint) this.d();
            PlaylistTabFragment fragment = (PlaylistTabFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater S(Bundle bundle) {
        LayoutInflater inflater = super.S(bundle);
        // Views inflated from this inflater see the cb.g_2 wrapper as their context.
        return inflater.cloneInContext(new cb.g_2(inflater, this));
    }

    @Override
    public final y0 k() {
        return bb.a_2.b(this, super.k());
    }

    @Override
    public final Context v() {
        // Null only when the superclass has no context and none was created before; otherwise the
        // wrapper is built if needed.
        if (super.v() == null && !contextCreated) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
