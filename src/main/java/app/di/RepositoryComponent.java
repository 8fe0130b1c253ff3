/*
 * Activity-retained level of the component chain: holds AppComponent, hands out a new SharedGraph
 * builder per call for activity components, and returns one retained lifecycle object per
 * instance.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class RepositoryComponent extends BaseRepositoryComponent {
    public final AppComponent appComponent;
    public final RepositoryComponent self = this;
    /**
     * Memoized by DoubleCheck, so every getActivityRetainedLifecycle call on this component
     * returns the same RetainedLifecycleImpl.
     */
    public final Provider<ActivityRetainedLifecycle> storeProvider;

    public RepositoryComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // StoreProvider's cast to T is erased, so an object that is not an ActivityRetainedLifecycle
        // fails only where getActivityRetainedLifecycle() returns it.
        this.storeProvider = DoubleCheck.provider(new StoreProvider<>());
    }

    @Override
    public SharedGraph activityComponentBuilder() {
        return new SharedGraph(appComponent, self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return storeProvider.get();
    }

    public static final class StoreProvider<T> implements Provider<T> {
        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            // Creates a new object on each call; the DoubleCheck wrapper is what limits it to one.
            return (T) new RetainedLifecycleImpl();
        }
    }
}
