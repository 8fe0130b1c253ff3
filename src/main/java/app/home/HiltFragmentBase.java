package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.y0;

/** Hilt base for HomeFragment: provides the component context and injects its members. */
public abstract class HiltFragmentBase extends zc.b_2 implements eb.c_2 {
    public cb.g_2 componentManager;
    public boolean injected = false;
    public volatile cb.e_2 component;
    public final Object componentLock = new Object();

    /**
     * componentManager is built only the first time. contextReady comes from the same super.v()
     * context.
     */
    public final void ensureInjected() {
        if (componentManager == null) {
            Context context = super.v();
            componentManager = new cb.g_2(context, this);
            contextReady = za.a_2.a(super.v());
        }
    }

    @Override
    public final void L(Activity activity) {
        G = true;
        // Attaching again to a different activity fails this check.
        eb.d_2.a(componentManager == null
                || cb.e_2.b(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        // The injected flag keeps inject from running twice when both L and M are called.
        if (!injected) {
            injected = true;
            ((HomeFragmentInjector) this.d()).inject((HomeFragment) this);
        }
    }

    @Override
    public final void M(Context context) {
        super.M(context);
        ensureInjected();
        if (!injected) {
            injected = true;
            ((HomeFragmentInjector) this.d()).inject((HomeFragment) this);
        }
    }

    @Override
    public final LayoutInflater S(Bundle bundle) {
        LayoutInflater localInflater = super.S(bundle);
        // Inflated views get the cb.g_2-wrapped context instead of the plain one.
        return localInflater.cloneInContext(new cb.g_2(localInflater, this));
    }

    @Override
    public final Object d() {
        // Double-checked locking on the volatile field creates component at most once across
        // threads.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new cb.e_2(this);
                }
            }
        }
        return component.d();
    }

    @Override
    public final y0 k() {
        return bb.a_2.b(this, super.k());
    }

    public boolean contextReady = false;

    @Override
    public final Context v() {
        // This returns null only while there is no base context and contextReady is false.
        if (super.v() == null && !contextReady) return null;
        ensureInjected();
        return componentManager;
    }
}
