/*
 * Builder from a RepositoryComponent to an ActivityComponent: activity returns this builder for
 * chaining, and each build call makes a new ActivityComponent over the same app and repository
 * components.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class SharedGraph implements ActivityComponentBuilder {
    public final AppComponent appComponent;
    public final RepositoryComponent repositoryComponent;

    public SharedGraph(AppComponent appComponent, RepositoryComponent repositoryComponent) {
        this.appComponent = appComponent;
        this.repositoryComponent = repositoryComponent;
    }

    @Override
    public SharedGraph activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ActivityComponent(appComponent, repositoryComponent);
    }
}
