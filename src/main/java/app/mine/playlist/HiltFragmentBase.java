package app.mine.playlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.y0;

import app.songlist.BaseFragment;

/** 平台导入页的 Hilt 注入基类。 */
public abstract class HiltFragmentBase extends BaseFragment implements eb.c_2 {
    public cb.g_2 componentManager;
    public boolean contextInjected = false;
    public volatile cb.e_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Double-checked creation: the volatile field plus the second null check inside the lock mean
     * only one cb.e_2 is ever built, even if d is first called from two threads at once.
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
     * Builds the context wrapper once. contextInjected keeps the result of za.a_2.a for the base
     * context seen at that moment, and v reads it later.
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
        // A first attach always passes because no wrapper exists yet. A later attach must come
        // with the activity the existing wrapper was built from; otherwise it fails with the
        // message about multiple contexts.
        eb.d_2.a(componentContextWrapper == null || cb.e_2.b(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The injected flag shares one injection between both attach callbacks, whichever runs
        // first, so it never runs twice for the same instance.
        if (!this.injected) {
            this.injected = true;
            AccountFragment injector = (AccountFragment) d();
            PlatformImportFragment fragment = (PlatformImportFragment) this;
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void M(Context context) {
        super.M(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            AccountFragment injector = (AccountFragment) d();
            PlatformImportFragment fragment = (PlatformImportFragment) this;
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater S(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.S(bundle);
        // Views inflated through this fragment get a cb.g_2 context built over the parent inflater
        // rather than the bare parent context.
        return onGetLayoutInflater.cloneInContext(new cb.g_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final y0 k() {
        return bb.a_2.b(this, super.k());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context v() {
        // Returns null only while there is no base context and the wrapper has not recorded one.
        // In every other case callers get the wrapper, never the plain base context.
        if (super.v() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
