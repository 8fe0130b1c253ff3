/*
 * Builds fragment injectors: fragment() returns this builder so the call chains, and build() makes
 * a new FragmentInjector each time from the app and activity components it holds.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class ChildComponent implements FragmentComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public ChildComponent(AppComponent appComponent, RepositoryComponent repositoryComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ChildComponent fragment(Fragment fragment) {
        return this;
    }

    @Override
    public FragmentInjector build() {
        return new FragmentInjector(appComponent, activityComponent);
    }
}
