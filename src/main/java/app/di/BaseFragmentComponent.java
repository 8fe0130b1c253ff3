/*
 * Bundles the Hilt fragment entry points with the app's per-fragment injector and callback
 * interfaces into one abstract type that adds no members. FragmentInjector extends it and
 * implements each injection method, mostly by copying the shared player controller and like-song
 * processor from AppComponent into fragment fields. Because all these interfaces meet in one
 * class, a fragment can cast the fragment component to whichever interface it knows and call its
 * own injection method.
 */
package app.di;

import account.ui.AccountFragmentInjector;

import app.about.AboutFragmentInjector;
import app.discover.DiscoverFragmentInjector;
import app.fragment.HistoryFragmentInjector;
import app.home.HomeFragmentInjector;
import app.login.LoginFragmentInjector;
import app.mine.home.MineFragmentInjector;
import app.mine.like.SongListFragmentInjector;
import app.mine.playlist.ImportCallback;
import app.mine.playlist.MinePlaylistInjector;
import app.mine.playlist.PlaylistFragmentCallback;
import app.music.local.LocalMusicFragmentInjector;
import app.playlist.SheetCallback;
import app.plugin.PluginFragmentInjector;
import app.plugin.ui.PluginSelectListener;
import app.rank.RankFragmentInjector;
import app.recent.RecentFragmentInjector;
import app.search.SearchFragmentInjector;
import app.settings2.SettingsFragmentInjector;
import app.songsheet.SongSheetDetailFragmentInjector;
import app.songsheet.SongSheetFragmentInjector;
import app.ui.download.DownloadEmptyFragmentInjector;

import playlistdetail.PlaylistDetailPageInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A new fragment injector interface must be added to this list and given a matching override in
 * FragmentInjector, since FragmentInjector is the concrete class and must implement every abstract
 * method.
 */
public abstract class BaseFragmentComponent
    implements DefaultViewModelFactories.FragmentEntryPoint,
               GeneratedComponent,
               FragmentComponent,
               AccountFragmentInjector,
               DiscoverFragmentInjector,
               HomeFragmentInjector,
               PlaylistDetailPageInjector,
               SongSheetFragmentInjector,
               SongSheetDetailFragmentInjector,
               LoginFragmentInjector,
               SheetCallback,
               DownloadEmptyFragmentInjector,
               HistoryFragmentInjector,
               MineFragmentInjector,
               SongListFragmentInjector,
               LocalMusicFragmentInjector,
               MinePlaylistInjector,
               ImportCallback,
               PlaylistFragmentCallback,
               PluginSelectListener,
               PluginFragmentInjector,
               AboutFragmentInjector,
               RecentFragmentInjector,
               RankFragmentInjector,
               SearchFragmentInjector,
               SettingsFragmentInjector {
}
