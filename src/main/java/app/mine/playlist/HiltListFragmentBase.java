package app.mine.playlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.y0;

import app.songlist.BaseSongListFragment;

/** 歌单详情页的 Hilt 注入基类。 */
public abstract class HiltListFragmentBase extends BaseSongListFragment implements eb.c_2 {
    public cb.g_2 componentManager;
    public boolean contextInjected = false;
    public volatile cb.e_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Only one cb.e_2 is created per fragment. The volatile read and the locked second check keep
     * racing first calls from building two.
     */
    @Override
    public final Object d() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new cb.e_2(this);
                }
            }
        }
        return this.generatedComponentManager.d();
    }

    /**
     * The wrapper and the contextInjected flag are fixed on the first call and never rebuilt
     * afterwards.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new cb.g_2(super.v(), this);
            this.contextInjected = za.a_2.a(super.v());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void L(Activity activity) {
        this.G = true;
        cb.g_2 componentContextWrapper = this.componentManager;
        // A first attach always passes. A repeated attach must use the activity the existing
        // wrapper came from, or it fails with the given message.
        eb.d_2.a(componentContextWrapper == null || cb.e_2.b(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Guarded so onAttached runs once per instance, whichever attach path arrives first. The
        // cast requires this to be a PlaylistDetailFragment.
        if (!this.injected) {
            this.injected = true;
            ((PlaylistFragmentCallback) d()).onAttached((PlaylistDetailFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void M(Context context) {
        super.M(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((PlaylistFragmentCallback) d()).onAttached((PlaylistDetailFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater S(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.S(bundle);
        // Inflated views receive the cb.g_2 context built over the parent inflater.
        return onGetLayoutInflater.cloneInContext(new cb.g_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final y0 k() {
        return bb.a_2.b(this, super.k());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context v() {
        // Returns null only before any context exists and before the wrapper recorded one.
        // Otherwise it returns the wrapper.
        if (super.v() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
