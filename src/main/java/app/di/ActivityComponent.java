package app.di;

import me.brinobex.music.main.SettingsActivity;
import me.brinobex.music.main.playing.FoliaPlayingActivity;
import me.brinobex.music.main.playing.PlayingActivity;

import s8.f1_2;

/**
 * Activity-level injector; every field it sets comes from appComponent.
 */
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
        activity.playerController = appComponent.getMusicPlayer();
        activity.darkModeService = appComponent.darkModeServiceProvider.get();
    }

    @Override
    public void attach(FoliaPlayingActivity activity) {
        activity.playerController = appComponent.getMusicPlayer();
    }

    /**
     * playerController is null when getMusicPlayer finds no database or no prepared player.
     */
    @Override
    public void injectPlayingActivity(PlayingActivity activity) {
        activity.playerController = appComponent.getMusicPlayer();
        activity.likeProcessor = appComponent.databaseServiceProvider.get();
    }

    /**
     * Builds fresh objects on every call, and FragmentInjector.a reuses this method.
     * ServiceComponent.a uses the same "pd.b" key, holding a provider there instead of
     * Boolean.TRUE.
     */
    @Override
    public bb.a_2.c_2 a() {
        f1_2 mapBuilder = f1_2.f(
                1,
                new Object[]{"pd.b", Boolean.TRUE},
                null);

        fb.b_2 savedStateModule = new fb.b_2<>(mapBuilder);
        u.n_2 defaultContext = new u.n_2();

        return new bb.a_2.c_2(savedStateModule, defaultContext);
    }

    /**
     * Each call returns a new ChildComponent tied to this activity component.
     */
    @Override
    public ChildComponent e() {
        return new ChildComponent(appComponent, repositoryComponent, self);
    }
}
