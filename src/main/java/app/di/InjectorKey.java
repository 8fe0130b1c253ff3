package app.di;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * One instance is passed to InjectableApplication's component holder, which asks it once for the
 * application component.
 */
public final class InjectorKey implements ComponentSupplier {
    @Override
    public Object get() {
        return new AppComponent();
    }
}
