package app.home;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.v0_2;
import androidx.lifecycle.y0;

import app.adapter2.AlbumAdapterDelegate;
import app.adapter2.PlaylistAdapterDelegate;
import app.adapter2.RecommendAdapterDelegate;
import app.adapter2.SongAdapterDelegate;
import app.adapter2.SongRowBinder;
import app.artist.ArtistAdapterFactory;
import app.common.AdapterFactory;
import app.adapter.ArtistClickListener;
import app.common.SearchClickListener;
import app.lx.LxLeaderboard;
import app.mine.DownloadEntryAction;
import app.mine.FavoriteEntryAction;
import app.mine.LocalMusicEntryAction;
import app.mine.playlist.ImportClickListener;
import app.mine.playlist.PickFileOrRankingClickListener;
import app.plugin.MusicSources;
import app.plugin.PluginCatalogService;
import app.plugin.PluginMedia;
import app.plugin.PluginSheet;
import app.plugin.PluginSong;
import app.plugin.PluginSourceOption;
import app.player.PlayerControllerImpl;
import app.settings.AppSettings;
import app.wallpaper.ActionRunner;
import app.wallpaper.PlayerStateAction;
import discover.home.viewmodel.RankingViewModel;
import discover.home.viewmodel.SheetCoverPair;
import ui.binding.DiscoverSheetItemBinding;
import ui.binding.DiscoverSongItemBinding;
import ui.binding.FragmentDiscoverBinding;
import ui.binding.ItemDiscoverArtistBinding;
import ui.binding.ItemDiscoverBoardBinding;
import ui.binding.ItemDiscoverGuessBinding;
import ui.binding.ItemDiscoverQuickBinding;

import java.util.ArrayList;
import java.util.List;

import top.wangchenyan.common.widget.TitleLayout;

/**
 * Home screen with four quick-entry tiles and six lists. Each list gets an adapter, a row
 * delegate, an optional "more" click and its own loader in r0().
 */
public final class HomeFragment extends HiltFragmentBase {

    public final fg.i_2 binding;
    public final v0_2 viewModel;
    public final hb.n_2 playlistAdapter;
    public final hb.n_2 songListAdapter;
    public final hb.n_2 albumListAdapter;
    public final hb.n_2 artistListAdapter;
    public final hb.n_2 historyListAdapter;
    public final hb.n_2 radioListAdapter;
    public List<PluginSong> songs = ib.x_2.c;
    public List<PluginSong> queue = ib.x_2.c;
    public PlayerControllerImpl playerController;
    public final hb.n_2 gridSpanCount;

    public HomeFragment() {
        final class InflaterProvider extends wb.k_2 implements vb.a_2 {
            InflaterProvider() {
                super(0);
            }

            @Override
            public final Object a() {
                return HomeFragment.this.w();
            }
        }
        // FragmentDiscoverBinding is built from what InflaterProvider returns, which comes from
        // w() when the provider is asked.
        binding = new fg.i_2<>(wb.u_2.a(FragmentDiscoverBinding.class), new InflaterProvider());

        // The store owner is this fragment itself. ParentFragmentProvider returns it and
        // StoreOwnerProvider casts it to c1_2.
        final ParentFragmentProvider parentProvider = new ParentFragmentProvider(this);
        final StoreOwnerProvider storeOwnerProvider = new StoreOwnerProvider(parentProvider);
        // Store, factory and extras providers all read this one owner, so they cannot disagree
        // about which owner backs the view model.
        final hb.e_2 owner = hb.f_2.a(hb.g_2.NONE, storeOwnerProvider);
        wb.d_2 viewModelClass = wb.u_2.a(RankingViewModel.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(owner);
        CreationExtrasProvider extrasProvider = new CreationExtrasProvider(owner);

        // Prefer the store owner's default factory, else the fragment's own.
        final class DefaultFactoryProvider extends wb.k_2 implements vb.a_2 {
            DefaultFactoryProvider() {
                super(0);
            }

            @Override
            public final Object a() {
                c1_2 storeOwner = (c1_2) owner.getValue();
                androidx.lifecycle.h_2 defaultsOwner;
                if (storeOwner instanceof androidx.lifecycle.h_2) {
                    defaultsOwner = (androidx.lifecycle.h_2) storeOwner;
                } else {
                    defaultsOwner = null;
                }
                if (defaultsOwner != null) {
                    y0 factory = defaultsOwner.k();
                    if (factory != null) {
                        return factory;
                    }
                }
                // Also reached when the defaults owner exists but its k() returns null.
                return HomeFragment.this.k();
            }
        }
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider();

        this.viewModel = new v0_2<>(viewModelClass, storeProvider, factoryProvider, extrasProvider);

        // Field names do not follow the lists they feed. r0() shows which adapter backs which
        // list.
        playlistAdapter = new hb.n_2<>(new AdapterFactory(1));
        songListAdapter = new hb.n_2<>(new RecommendAdapterProvider());
        albumListAdapter = new hb.n_2<>(new CategoryAdapterProvider());
        artistListAdapter = new hb.n_2<>(new BoardAdapterProvider(0));
        historyListAdapter = new hb.n_2<>(new PlatformAdapterProvider());
        radioListAdapter = new hb.n_2<>(new ArtistAdapterFactory(1));
        // Read once in r0() and passed to SongRowBinder as a plain int.
        gridSpanCount = new hb.n_2<>(new SpanCountProvider());
    }

    public final FragmentDiscoverBinding getBinding() {
        return (FragmentDiscoverBinding) binding.getValue();
    }

    public final RankingViewModel getViewModel() {
        return (RankingViewModel) viewModel.getValue();
    }

    public final void bindQuickTile(ItemDiscoverQuickBinding itemBinding, int iconRes, String labelText, int iconColorRes, int bgColorRes, vb.a_2<hb.t_2> onClick) {
        itemBinding.icon.setImageResource(iconRes);
        // Colors are resolved through f0() on every call.
        itemBinding.icon.setColorFilter(f0().getColor(iconColorRes));
        // mutate() comes first so the tint changes only this tile's background, not other views
        // sharing the same drawable state.
        itemBinding.iconContainer.getBackground().mutate().setTint(f0().getColor(bgColorRes));
        itemBinding.label.setText(labelText);
        itemBinding.root.setOnClickListener(new ImportClickListener(1, onClick));
    }

    public final void playSongAt(int index, List songs) {
        // An empty list or an index outside [0, size) returns without playing or navigating.
        if (songs.isEmpty() || index < 0 || index >= songs.size()) return;
        String sourceName = ((PluginSong) songs.get(index)).source;

        // List order matters: in both passes the first matching source wins.
        List pluginSources = PluginCatalogService.loadSources();

        String normalized = sourceName != null ? MusicSources.normalizeSource(sourceName) : null;

        PluginSourceOption bestSource = null;
        for (Object obj : pluginSources) {
            // First pass: the lxKey must equal the clicked song's normalized source name.
            if (wb.j_2.a(((PluginSourceOption) obj).lxKey, normalized)) {
                bestSource = (PluginSourceOption) obj;
                break;
            }
        }
        // Otherwise take the first source that has an lx key
        if (bestSource == null) {
            for (Object obj : pluginSources) {
                if (((PluginSourceOption) obj).lxKey != null) {
                    bestSource = (PluginSourceOption) obj;
                    break;
                }
            }
        }

        // With no source carrying an lxKey, nothing plays and the player screen is not opened.
        if (bestSource == null) {
            com.google.gson.internal.j_2.c("\u8fd8\u6ca1\u6709\u53ef\u7528\u97f3\u6e90\uff0c\u8bf7\u5148\u5728\u300c\u6211\u7684-\u63d2\u4ef6\u300d\u91cc\u5b89\u88c5\u5e76\u542f\u7528\u843d\u96ea\u63d2\u4ef6");
            return;
        }

        // One playable per song, in list order, so index still points at the clicked song. For
        // example, 3 songs and index 1 start the second of 3.
        List playables = new ArrayList(ib.p_2.x(songs));
        for (PluginSong song : (List<PluginSong>) songs) {
            String songSourceName = song.source;

            // The lookup repeats for each song's own source, so one queue can mix plugins.
            List sourceList = PluginCatalogService.loadSources();

            String songNormalized = songSourceName != null ? MusicSources.normalizeSource(songSourceName) : null;

            PluginSourceOption songSource = null;
            for (Object obj : sourceList) {
                if (wb.j_2.a(((PluginSourceOption) obj).lxKey, songNormalized)) {
                    songSource = (PluginSourceOption) obj;
                    break;
                }
            }
            if (songSource == null) {
                for (Object obj : sourceList) {
                    if (((PluginSourceOption) obj).lxKey != null) {
                        songSource = (PluginSourceOption) obj;
                        break;
                    }
                }
            }

            // The song's own plugin id is the fallback
            String pluginId = songSource != null ? songSource.pluginId : null;
            // When no source resolves, the song's own pluginId is used. That may be null as well.
            if (pluginId == null) {
                pluginId = song.pluginId;
            }
            playables.add(PluginMedia.buildPlayable(pluginId, song));
        }

        // The start item is taken by the same index. The cast needs buildPlayable to return an
        // r2.s_2.
        playerController.playPlaylist(playables, (r2.s_2) playables.get(index));
        Context ctx = f0();
        // The settings flag is read on each call, so a change applies to the next tap.
        String route = AppSettings.INSTANCE.getPlayerScreenFolia2() ? "/playing_folia" : "/playing";
        // Navigation runs only after the playlist has been handed to the controller.
        rc.e_2.a_2 request = rc.a_2.b(ctx);
        request.b = Uri.parse(route);
        request.a();
    }

    @Override
    public final View n0() {
        return getBinding().content;
    }

    @Override
    public final View o0() {
        return getBinding().root;
    }

    @Override
    public final boolean u0() {
        return true;
    }

    @Override
    public final void V() {
        super.V();
        // Reload only once the view exists
        if (I != null) {
            // This is the same loader r0() starts, so data reloads on every V() after setup.
            c0.m_2.c(androidx.lifecycle.s_2.b(this), null, null, new HomeDataLoader(this, null), 3);
        }
    }

    @Override
    public final void r0() {
        // z0() runs last, after every adapter has been attached.
        super.r0();
        TitleLayout layout = p0();
        // The search icon is added only when p0() returns a title layout.
        if (layout != null) {
            layout.a(me.brinobex.music.R.drawable.ic_menu_search).setOnClickListener(new SearchClickListener(1, this));
        }
        getBinding().barTitle.addOnLayoutChangeListener(new TitleBarLayoutListener(this));
        c0.m_2.c(androidx.lifecycle.s_2.b(this), null, null, new HomeDataLoader(this, null), 3);

        ItemDiscoverQuickBinding songlistBinding = getBinding().quickPlaylist;
        bindQuickTile(songlistBinding,
                me.brinobex.music.R.drawable.ic_playlist, "我的歌单",
                me.brinobex.music.R.color.quick_tile_green, me.brinobex.music.R.color.quick_tile_green_bg, new PlaylistTileAction(0, this));
        ItemDiscoverQuickBinding favoritesBinding = getBinding().quickFavorite;
        bindQuickTile(favoritesBinding,
                me.brinobex.music.R.drawable.ic_favorite_fill, "我的收藏",
                me.brinobex.music.R.color.quick_tile_red, me.brinobex.music.R.color.quick_tile_red_bg, new FavoriteEntryAction(2, this));
        ItemDiscoverQuickBinding localBinding = getBinding().quickLocal;
        bindQuickTile(localBinding,
                me.brinobex.music.R.drawable.ic_local_music, "本地音乐",
                me.brinobex.music.R.color.quick_tile_blue, me.brinobex.music.R.color.quick_tile_blue_bg, new LocalMusicEntryAction(2, this));
        ItemDiscoverQuickBinding downloadBinding = getBinding().quickDownload;
        bindQuickTile(downloadBinding,
                me.brinobex.music.R.drawable.ic_download, "已下载",
                me.brinobex.music.R.color.quick_tile_purple, me.brinobex.music.R.color.quick_tile_purple_bg, new DownloadEntryAction(1, this));

        // Each block pairs a delegate with a row binding class and an item class through b(), sets
        // the adapter, wires "more" and starts the list's loader.
        hb.n_2 adapter = this.playlistAdapter;
        ((qc.c_2) adapter.getValue()).b(new PlaylistAdapterDelegate(new PlayerStateAction(this, 1)), wb.u_2.a(ItemDiscoverGuessBinding.class), wb.u_2.a(PluginSong.class));
        getBinding().guessList.setAdapter((qc.c_2) adapter.getValue());
        getBinding().guessMoreText.setOnClickListener(new PlayerNextClickListener(this));
        c0.m_2.c(androidx.lifecycle.s_2.b(this), null, null, new RecommendationsViewer(this, null), 3);

        hb.n_2 adapter2 = this.songListAdapter;
        ((qc.c_2) adapter2.getValue()).b(new RecommendAdapterDelegate(new RollTextLoader(this), new BitmapResult(this), 1), wb.u_2.a(DiscoverSheetItemBinding.class), wb.u_2.a(PluginSheet.class));
        getBinding().recommendList.setAdapter((qc.c_2) adapter2.getValue());
        getBinding().recommendMoreText.setOnClickListener(new PlayerPrevClickListener(this));
        c0.m_2.c(androidx.lifecycle.s_2.b(this), null, null, new RankingSongViewer(this, null), 3);

        hb.n_2 adapter3 = this.albumListAdapter;
        ((qc.c_2) adapter3.getValue()).b(new RecommendAdapterDelegate(null, new ActionRunner(this, 1), 3), wb.u_2.a(DiscoverSheetItemBinding.class), wb.u_2.a(PluginSheet.class));
        getBinding().categoryList.setAdapter((qc.c_2) adapter3.getValue());
        getBinding().categoryMoreText.setOnClickListener(new SquareClickListener(0, this));
        c0.m_2.c(androidx.lifecycle.s_2.b(this), null, null, new EndDrawerViewer(this, null), 3);

        hb.n_2 adapter4 = this.artistListAdapter;
        ((qc.c_2) adapter4.getValue()).b(new AlbumAdapterDelegate(new OpenBoardAction(this)), wb.u_2.a(ItemDiscoverBoardBinding.class), wb.u_2.a(LxLeaderboard.Entry.class));
        getBinding().boardList.setAdapter((qc.c_2) adapter4.getValue());
        getBinding().boardMoreText.setOnClickListener(new PickFileOrRankingClickListener(this, 1));
        c0.m_2.c(androidx.lifecycle.s_2.b(this), null, null, new CoverImagePalettes(this, null), 3);

        // The platform list has no "more" text click.
        hb.n_2 adapter5 = this.historyListAdapter;
        ((qc.c_2) adapter5.getValue()).b(new SongRowBinder(((Number) gridSpanCount.getValue()).intValue(), new PlatformSongClickAction(this)), wb.u_2.a(DiscoverSongItemBinding.class), wb.u_2.a(PluginSong.class));
        getBinding().platformList.setAdapter((qc.c_2) adapter5.getValue());
        c0.m_2.c(androidx.lifecycle.s_2.b(this), null, null, new BackNavigationAnimation(this, null), 3);

        // Artist rows are SheetCoverPair items, not artist objects.
        hb.n_2 adapter6 = this.radioListAdapter;
        ((qc.c_2) adapter6.getValue()).b(new SongAdapterDelegate(new OpenArtistAction(this)), wb.u_2.a(ItemDiscoverArtistBinding.class), wb.u_2.a(SheetCoverPair.class));
        getBinding().artistList.setAdapter((qc.c_2) adapter6.getValue());
        getBinding().artistMoreText.setOnClickListener(new ArtistClickListener(1, this));
        c0.m_2.c(androidx.lifecycle.s_2.b(this), null, null, new VideoMenuAnimationListener(this, null), 3);

        z0();
    }
}
