package app.action;

import android.os.Bundle;
import app.base.BaseActivity;

/**
 * Base activity that creates its component provider lazily and injects itself only once.
 */
public abstract class InjectableActivity extends BaseActivity implements eb.c_2 {
    public final Object lock = new Object();
    public volatile cb.a_2 componentProvider;
    public boolean injected = false;

    public InjectableActivity() {
        B(new ActivityInitCallback(this));
    }

    /**
     * With double-checked locking on a volatile field, only one provider is created even when
     * several threads call this at once.
     */
    public final cb.a_2 componentProvider() {
        if (this.componentProvider == null) {
            synchronized (this.lock) {
                if (this.componentProvider == null) {
                    this.componentProvider = new cb.a_2(this);
                }
            }
        }
        return this.componentProvider;
    }

    @Override
    public final Object d() {
        return componentProvider().d();
    }

    @Override
    public final androidx.lifecycle.y0 k() {
        androidx.lifecycle.y0 k = super.k();
        androidx.lifecycle.y0 factory = bb.a_2.a(this, k);
        return factory;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        componentProvider().b();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The g state may be null, so its field is cleared only when present.
        cb.f_2 componentState = this.componentProvider().g;
        if (componentState != null) {
            componentState.a = null;
        }
    }
}
