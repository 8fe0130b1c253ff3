/*
 * Injects activity-level dependencies: each inject method copies objects from the AppComponent it
 * was built with into the activity's fields, so all screens share app-wide instances.
 * getHiltInternalFactoryFactory gives the view model factory a one-entry map keyed by class name.
 * fragmentComponentBuilder passes both parent components down to a ChildComponent, so fragment
 * injection reaches the same app-level objects.
 */
package app.di;

import me.brinobex.music.main.SettingsActivity;
import me.brinobex.music.main.playing.FoliaPlayingActivity;
import me.brinobex.music.main.playing.PlayingActivity;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

public final class ActivityComponent extends BaseActivityComponent {
    public final AppComponent appComponent;
    public final RepositoryComponent repositoryComponent;
    public final ActivityComponent self = this;

    public ActivityComponent(AppComponent appComponent, RepositoryComponent repositoryComponent) {
        this.appComponent = appComponent;
        this.repositoryComponent = repositoryComponent;
    }

    @Override
    public void injectSettingsActivity(SettingsActivity activity) {
        // getMusicPlayer hands back the controller cached in AppEntryPoint, so this screen gets
        // the same instance as every other injected screen.
        activity.playerController = appComponent.getMusicPlayer();
        activity.darkModeService = appComponent.darkModeServiceProvider.get();
    }

    @Override
    public void attach(FoliaPlayingActivity activity) {
        activity.playerController = appComponent.getMusicPlayer();
    }

    @Override
    public void injectPlayingActivity(PlayingActivity activity) {
        activity.playerController = appComponent.getMusicPlayer();
        // databaseServiceProvider is memoized, so likeProcessor is the same object that any other
        // user of this AppComponent's provider receives.
        activity.likeProcessor = appComponent.databaseServiceProvider.get();
    }

    /**
     * Builds fresh objects on every call, and FragmentInjector reuses this method.
     * ServiceComponent uses the same view model key, holding a provider there instead of
     * Boolean.TRUE.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        ImmutableMap mapBuilder = ImmutableMap.of(
                "app.search.viewmodel.PluginSearchViewModel",
                Boolean.TRUE);

        // Keys are class-name strings, and LazyClassKeyMap.of exposes them to lookups by class.
        java.util.Map savedStateModule = LazyClassKeyMap.of(mapBuilder);
        u.n_2 defaultContext = new u.n_2();

        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(savedStateModule, defaultContext);
    }

    @Override
    public ChildComponent fragmentComponentBuilder() {
        return new ChildComponent(appComponent, repositoryComponent, self);
    }
}
