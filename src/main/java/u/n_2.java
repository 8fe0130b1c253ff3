package u;

import androidx.lifecycle.SavedStateHandle;

import app.di.ServiceComponent;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component that ActivityComponent hands to Hilt's view-model factory; the
 * component it builds provides the app's view models.
 */
public final class n_2 implements ViewModelComponentBuilder {
    @Override
    public n_2 savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public n_2 viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ServiceComponent build() {
        ServiceComponent component = new ServiceComponent();
        component.serviceConfig = new ServiceComponent.ServiceStateProvider<>();
        return component;
    }
}
