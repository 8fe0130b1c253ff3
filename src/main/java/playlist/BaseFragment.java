package playlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.y0;

public abstract class BaseFragment extends base.BaseFragment implements eb.c_2 {
    public cb.g_2 componentContext;
    public boolean contextCreated = false;
    public volatile cb.e_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Builds the wrapper only once; later calls keep the first context even if super.v() changes.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = new cb.g_2(super.v(), this);
            contextCreated = za.a_2.a(super.v());
        }
    }

    @Override
    public final Object d() {
        // Double-checked locking: volatile makes the fully built manager visible to other threads,
        // and only one cb.e_2 is ever created.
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
            ProvideGlanceContinuation entryPoint = (ProvideGlanceContinuation) d();
            HomeFragment fragment = (HomeFragment) this;
            // getClass() only forces a null check; the casts fail if this is not a HomeFragment.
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
            ProvideGlanceContinuation entryPoint = (ProvideGlanceContinuation) d();
            HomeFragment fragment = (HomeFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater S(Bundle savedInsances) {
        LayoutInflater layoutInflation = super.S(savedInsances);
        // Views inflated from this inflater see the cb.g_2 wrapper as their context.
        return layoutInflation.cloneInContext(new cb.g_2(layoutInflation, this));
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

    @Override
    public final y0 k() {
        return bb.a_2.b(this, super.k());
    }
}
