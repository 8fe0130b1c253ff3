package mine.like;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.y0;

import app.songlist.BaseFragment;

import cb.e_2;
import cb.g_2;

import eb.c_2;
import eb.d_2;

/**
 * Subclasses must be SongListFragment: both attach paths cast this before injecting. The injected
 * flag makes injection run at most once per instance.
 */
public abstract class HiltFragment extends BaseFragment implements c_2 {
    public g_2 componentContext;
    public volatile e_2 componentManager;
    public boolean disableGetContext = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Built at most once per instance. Later calls keep the first componentContext, even if
     * super.v() has changed since.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new g_2(super.v(), this);
            this.disableGetContext = za.a_2.a(super.v());
        }
    }

    @Override
    public final void L(Activity activity) {
        this.G = true;
        g_2 componentContextWrapper = this.componentContext;
        // Passes on first attach, when there is no componentContext yet, or when e_2.b of the
        // existing one is this same activity instance.
        d_2.a(componentContextWrapper == null || e_2.b(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Both L and M can run on one attach. The flag stops the second from injecting again.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) d()).inject((SongListFragment) this);
        }
    }

    @Override
    public final void M(Context context) {
        super.M(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) d()).inject((SongListFragment) this);
        }
    }

    @Override
    public final LayoutInflater S(Bundle bundle) {
        LayoutInflater inflater = super.S(bundle);
        // Each call wraps a new g_2 around the inflater that super.S returned.
        return inflater.cloneInContext(new g_2(inflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object d() {
        // componentManager is volatile, so the unlocked first read never sees a partly constructed
        // e_2.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new e_2(this);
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
        // Null only when the base has no context and disableGetContext is false. Otherwise the
        // component context is returned, created on demand.
        if (super.v() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
