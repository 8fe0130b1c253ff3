package search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.y0;

import app.songlist.BaseFragment;

public abstract class HiltFragment extends BaseFragment implements eb.c_2 {
    public final Object componentLock = new Object();
    public volatile cb.e_2 componentManager;
    public boolean disableGetContextFix = false;
    public boolean injected = false;
    public cb.g_2 contextWrapper;

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // The wrapper and the flag are built once. Later calls keep the first wrapper, even if
            // the base context changes.
            this.contextWrapper = new cb.g_2(super.v(), this);
            this.disableGetContextFix = za.a_2.a(super.v());
        }
    }

    @Override
    public final void L(Activity activity) {
        this.G = true;
        cb.g_2 contextWrapper = this.contextWrapper;
        // A repeat attach is accepted only with the same Activity the existing wrapper was built
        // on.
        eb.d_2.a(contextWrapper == null || cb.e_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // injected is shared with M, so the component is requested once even when both attach
        // paths run.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) d();
            SearchFragment fragment = (SearchFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void M(Context context) {
        super.M(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) d();
            SearchFragment fragment = (SearchFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater S(Bundle bundle) {
        LayoutInflater inflater = super.S(bundle);
        // The cloned inflater uses the fragment's wrapper context for its views.
        return inflater.cloneInContext(new cb.g_2(inflater, this));
    }

    @Override
    public final Object d() {
        // This is double-checked locking. componentManager is volatile, so the unlocked check sees
        // a fully built instance, and at most one is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new cb.e_2(this);
                }
            }
        }
        return this.componentManager.d();
    }

    @Override
    public final y0 k() {
        return bb.a_2.b(this, super.k());
    }

    @Override
    public final Context v() {
        // With no base context and the fix enabled, null is returned instead of wrapping a null
        // context.
        if (super.v() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
