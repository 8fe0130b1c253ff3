/*
 * Injects fragment-level dependencies: each method copies objects from AppComponent into the given
 * fragment's fields, so fragments share the app-wide player controller and like-song processor
 * rather than owning copies. The activity component is kept only for the view model factory, which
 * is delegated to it. Fragments that call getMusicPlayer need the player to be ready first, since
 * that call fails without it; MineFragment instead takes the database straight from
 * MusicDatabaseHolder.
 */
package app.di;

import account.ui.AccountFragment;

import app.config.MusicDatabaseHolder;
import app.fragment.HistoryFragment;
import app.home.HomeFragment;
import mine.home.MineFragment;
import mine.like.SongListFragment;
import app.mine.playlist.ImportFragment;
import app.mine.playlist.PlaylistDetailFragment;
import music.local.LocalMusicFragment;
import app.playlist.PlaylistSheet;
import app.plugin.ui.PluginDetailFragment;
import search.SearchFragment;
import app.settings2.PluginSearchFragment;
import app.ui.download.DownloadEmptyFragment;

import me.brinobex.music.storage.db.MusicDatabase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.internal.Preconditions;

import playlistdetail.PlaylistDetailPage;

public final class FragmentInjector extends BaseFragmentComponent {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public FragmentInjector(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Fragments get their view model factory from the activity component, so both resolve the
        // same view model keys.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void inject(SongListFragment fragment) {
        fragment.playerController = appComponent.getMusicPlayer();
        // Both fields come from AppComponent: the controller from the AppEntryPoint cache and the
        // processor from the memoized provider, so repeated injections hand out the same objects.
        fragment.likeSongProcessor = appComponent.databaseServiceProvider.get();
    }

    @Override
    public void inject(AccountFragment fragment) {
        fragment.likeSongProcessor = appComponent.databaseServiceProvider.get();
    }

    @Override
    public void onFragmentReady(ImportFragment fragment) {
        // ImportFragment's loader is the like-song processor, the same memoized instance other
        // fragments get.
        fragment.loader = appComponent.databaseServiceProvider.get();
    }

    @Override
    public void onAttached(PlaylistDetailFragment fragment) {
        fragment.playerController = appComponent.getMusicPlayer();
        fragment.likeSongProcessor = appComponent.databaseServiceProvider.get();
    }

    @Override
    public void injectSearchFragment(SearchFragment fragment) {
        fragment.playerController = appComponent.getMusicPlayer();
        fragment.likeSongProcessor = appComponent.databaseServiceProvider.get();
    }

    @Override
    public void injectDialogFragment(PlaylistDetailPage fragment) {
        fragment.playerController = appComponent.getMusicPlayer();
        fragment.likeSongProcessor = appComponent.databaseServiceProvider.get();
    }

    @Override
    public void injectDownloadEmptyFragment(DownloadEmptyFragment fragment) {
        fragment.playerController = appComponent.getMusicPlayer();
        fragment.likeSongProcessor = appComponent.databaseServiceProvider.get();
    }

    @Override
    public void onSelected(PluginDetailFragment fragment) {
        fragment.playerController = appComponent.getMusicPlayer();
        fragment.likeSongProcessor = appComponent.databaseServiceProvider.get();
    }

    /**
     * Reads the database directly rather than through a provider. If checkNotNull returns,
     * fragment.database is left unchanged.
     */
    @Override
    public void injectFragment(MineFragment fragment) {
        // A non-null database is assigned and the method returns at once; only a null database
        // reaches checkNotNull.
        MusicDatabase database = MusicDatabaseHolder.getDatabase();
        if (database != null) {
            fragment.db = database;
            return;
        }
        Preconditions.checkNotNull(null, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public void attachTo(PlaylistSheet fragment) {
        // PlaylistSheet and HomeFragment take only the controller, so injecting them needs the
        // player but not the like-song provider.
        fragment.playerController = appComponent.getMusicPlayer();
    }

    @Override
    public void injectPlaylistFragment(LocalMusicFragment fragment) {
        fragment.playerController = appComponent.getMusicPlayer();
        fragment.likeSongProcessor = appComponent.databaseServiceProvider.get();
    }

    @Override
    public void inject(HomeFragment fragment) {
        fragment.playerController = appComponent.getMusicPlayer();
    }

    @Override
    public void inject(HistoryFragment fragment) {
        fragment.playerController = appComponent.getMusicPlayer();
        fragment.likeSongProcessor = appComponent.databaseServiceProvider.get();
    }

    @Override
    public void inject(PluginSearchFragment fragment) {
        // AccountFragment and PluginSearchFragment take only the processor, so they can be
        // injected before the player exists, as long as the database is available.
        fragment.likeSongProcessor = appComponent.databaseServiceProvider.get();
    }
}
