package app.di;

import app.search.viewmodel.PluginSearchViewModel;

import s8.f1_2;

public final class ServiceComponent extends BaseServiceComponent {
    /**
     * Read each time a() runs; if left unset, the map holds null.
     */
    public ServiceStateProvider serviceConfig;

    @Override
    public f1_2 b() {
        return f1_2.i;
    }

    @Override
    public fb.b_2 a() {
        f1_2 mapBuilder = f1_2.f(
                1,
                new Object[]{"pd.b", serviceConfig},
                null);

        return new fb.b_2<>(mapBuilder);
    }

    /**
     * Every get() builds a new PluginSearchViewModel.
     */
    public static final class ServiceStateProvider<T> implements fb.c_2<T> {
        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            return (T) new PluginSearchViewModel();
        }
    }
}
