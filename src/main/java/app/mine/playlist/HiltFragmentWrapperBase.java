package app.mine.playlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.y0;

import app.songlist.BaseFragment;

/** 带 Hilt 注入的页面基类。 */
public abstract class HiltFragmentWrapperBase extends BaseFragment implements eb.c_2 {
    public cb.g_2 componentManager;
    public boolean contextInjected = false;
    public volatile cb.e_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Lazily creates the cb.e_2 under componentLock. Thanks to the volatile field and the repeated
     * null check, concurrent first calls still share one instance.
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

    public final void ensureComponentManager() {
        // Created once per instance. Later calls keep the first wrapper and the contextInjected
        // value recorded with it.
        if (this.componentManager == null) {
            this.componentManager = new cb.g_2(super.v(), this);
            this.contextInjected = za.a_2.a(super.v());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void L(Activity activity) {
        this.G = true;
        cb.g_2 componentContextWrapper = this.componentManager;
        // The check passes when no wrapper exists yet. Otherwise the activity must match the one
        // behind the existing wrapper, as the message says.
        eb.d_2.a(componentContextWrapper == null || cb.e_2.b(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Injection into PlayerState runs once per instance, from whichever of L or M fires first.
        // The cast fails if a subclass is not a PlayerState.
        if (!this.injected) {
            this.injected = true;
            ((FragmentComponent) d()).inject((PlayerState) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void M(Context context) {
        super.M(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((FragmentComponent) d()).inject((PlayerState) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater S(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.S(bundle);
        // Inflated views see the cb.g_2 context instead of the parent inflater's own context.
        return onGetLayoutInflater.cloneInContext(new cb.g_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final y0 k() {
        return bb.a_2.b(this, super.k());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context v() {
        // The result is null only when both the base context is null and contextInjected is false.
        // Otherwise it is the shared wrapper.
        if (super.v() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
