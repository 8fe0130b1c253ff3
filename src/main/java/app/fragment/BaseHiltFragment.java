package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.y0;

import app.songlist.BaseSongListFragment;

import cb.e_2;
import cb.g_2;

import eb.c_2;
import eb.d_2;

public abstract class BaseHiltFragment extends BaseSongListFragment implements c_2 {

    public g_2 componentManager;
    public volatile e_2 componentHolder;
    public boolean contextFallback = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is built only once, and later calls keep the first one.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            Context context = super.v();
            componentManager = new g_2(context, this);
            contextFallback = za.a_2.a(super.v());
        }
    }

    @Override
    public final void L(Activity activity) {
        // Marks the attach callback as handled, as the base implementation does
        G = true;
        g_2 contextWrapper = componentManager;
        // This passes on first attach, before any wrapper exists, or when re-attached to the same
        // activity; any other activity fails the check.
        d_2.a(contextWrapper == null || e_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // The flag keeps injection to one run, since both attach callbacks reach this point. The
        // cast requires the concrete fragment to be a HistoryFragment.
        if (!injected) {
            injected = true;
            ((FragmentInjector) d()).inject((HistoryFragment) this);
        }
    }

    @Override
    public final void M(Context context) {
        super.M(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            ((FragmentInjector) d()).inject((HistoryFragment) this);
        }
    }

    @Override
    public final LayoutInflater S(Bundle bundle) {
        LayoutInflater inflater = super.S(bundle);
        return inflater.cloneInContext(new g_2(inflater, this));
    }

    @Override
    public final Object d() {
        // Double-checked locking on the volatile field creates the holder once, even when several
        // threads call at the same time.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new e_2(this);
                }
            }
        }
        return componentHolder.d();
    }

    @Override
    public final y0 k() {
        return bb.a_2.b(this, super.k());
    }

    @Override
    public final Context v() {
        // With no base context, this returns null unless contextFallback was set.
        if (super.v() == null && !contextFallback) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }
}
