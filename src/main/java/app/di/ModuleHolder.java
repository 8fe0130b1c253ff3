/*
 * Builder step from AppComponent to the activity-retained level: savedStateHandleHolder returns
 * this builder for chaining, and build makes a fresh RepositoryComponent sharing the same
 * AppComponent.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ModuleHolder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public ModuleHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ModuleHolder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new RepositoryComponent(appComponent);
    }
}
