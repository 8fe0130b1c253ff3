package app.di;

public final class RepositoryComponent extends BaseRepositoryComponent {
    public final AppComponent appComponent;
    public final RepositoryComponent self = this;
    public final fb.c_2<xa.a_2> storeProvider;

    public RepositoryComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // StoreProvider's cast to T is erased, so a bb.e_2 that is not an xa.a_2 fails only where
        // a() returns it.
        this.storeProvider = fb.a_2.a(new StoreProvider<>());
    }

    @Override
    public SharedGraph b() {
        return new SharedGraph(appComponent, self);
    }

    @Override
    public xa.a_2 a() {
        return storeProvider.get();
    }

    public static final class StoreProvider<T> implements fb.c_2<T> {
        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            return (T) new bb.e_2();
        }
    }
}
