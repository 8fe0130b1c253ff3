/*
 * Supplies the view model maps: no assisted view models, and one class-name key for
 * PluginSearchViewModel whose value is the provider held in serviceConfig.
 */
package app.di;

import app.search.viewmodel.PluginSearchViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

public final class ServiceComponent extends BaseServiceComponent {
    public ServiceStateProvider serviceConfig;

    @Override
    public ImmutableMap getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }

    @Override
    public java.util.Map getHiltViewModelMap() {
        // ImmutableMap.of rejects null values, so serviceConfig must be set before this map is
        // requested.
        ImmutableMap mapBuilder = ImmutableMap.of(
                "app.search.viewmodel.PluginSearchViewModel",
                serviceConfig);

        return LazyClassKeyMap.of(mapBuilder);
    }

    public static final class ServiceStateProvider<T> implements Provider<T> {
        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            return (T) new PluginSearchViewModel();
        }
    }
}
