/*
 * Builds the home discover screen. It lazily inflates the view binding, gets a RankingViewModel
 * stored in this fragment's own ViewModelStore, and fills six RecyclerViews, each backed by its
 * own lazily created ListAdapter. onLazyCreate binds four quick tiles and registers one item
 * delegate per adapter. It then attaches each adapter and launches one coroutine per section in
 * the lifecycle scope, and onResume relaunches the main data loader once a view exists. playSongAt
 * turns a song list into playable media, choosing a plugin source per song, then starts playback
 * at the chosen index and opens a player screen.
 */
package app.home;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import app.adapter2.AlbumAdapterDelegate;
import app.adapter2.PlaylistAdapterDelegate;
import app.adapter2.RecommendAdapterDelegate;
import app.adapter2.SongAdapterDelegate;
import app.adapter2.SongRowBinder;
import app.artist.ArtistAdapterFactory;
import app.common.AdapterFactory;
import app.adapter.ArtistClickListener;
import app.adapter.SearchClickListener;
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
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.MediaItem;
import app.router.RouteRequest;
import app.router.Router;
import app.ui.LazyViewBinding;
import binding.ListAdapter;
import com.blankj.utilcode.util.ToastUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import top.wangchenyan.common.widget.TitleLayout;

public final class HomeFragment extends HiltFragmentBase {

    /**
     * Inflated on first getBinding call from the binding class and the inflater provider below.
     */
    private final LazyViewBinding binding;
    private final ViewModelLazy viewModel;
    private final Lazy playlistAdapter;
    private final Lazy songListAdapter;
    private final Lazy albumListAdapter;
    private final Lazy artistListAdapter;
    private final Lazy historyListAdapter;
    private final Lazy radioListAdapter;
    /**
     * songs and queue start as empty lists rather than null.
     */
    public List<PluginSong> songs = CollectionsKt.emptyList();
    public List<PluginSong> queue = CollectionsKt.emptyList();
    /**
     * playSongAt calls this directly, so it must hold a controller before any song is played.
     */
    public PlayerControllerImpl playerController;
    /**
     * Computed by CoverWidthSupplier on first access; onLazyCreate reads it as a Number and passes
     * the int to SongRowBinder.
     */
    public final Lazy gridSpanCount;

    public HomeFragment() {
        // Reads getLayoutInflater only when invoked, not while the constructor runs, so the
        // inflater is fetched once the binding is actually needed.
        final class InflaterProvider extends Lambda implements Function0 {
            InflaterProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return HomeFragment.this.getLayoutInflater();
            }
        }
        binding = new LazyViewBinding<>(Reflection.getOrCreateKotlinClass(FragmentDiscoverBinding.class), new InflaterProvider());

        // The ViewModel chain resolves the owner to this fragment itself. One Lazy is shared by
        // the store, extras and factory providers, so all three see the same owner.
        final ParentFragmentProvider parentProvider = new ParentFragmentProvider(this);
        final StoreOwnerProvider storeOwnerProvider = new StoreOwnerProvider(parentProvider);
        // NONE adds no locking, so the first read of this Lazy must not race across threads.
        final Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, storeOwnerProvider);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(RankingViewModel.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(owner);
        CreationExtrasProvider extrasProvider = new CreationExtrasProvider(owner);

        // Prefer the store owner's default factory, else the fragment's own.
        final class DefaultFactoryProvider extends Lambda implements Function0 {
            DefaultFactoryProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Reading owner here resolves the shared Lazy if the store or extras provider has
                // not done so yet.
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                HasDefaultViewModelProviderFactory defaultsOwner;
                if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                    defaultsOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                } else {
                    defaultsOwner = null;
                }
                if (defaultsOwner != null) {
                    ViewModelProvider.Factory factory = defaultsOwner.getDefaultViewModelProviderFactory();
                    // A null factory from the owner also falls through to the fragment's own
                    // factory below.
                    if (factory != null) {
                        return factory;
                    }
                }
                // Because the owner is this fragment, the branch above normally returns
                // HiltFragmentBase's factory already.
                return HomeFragment.this.getDefaultViewModelProviderFactory();
            }
        }
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider();

        // ViewModelLazy fetches or creates the ViewModel in the owner's store on the first
        // getViewModel call, using these factory and extras providers.
        this.viewModel = new ViewModelLazy<>(viewModelClass, storeProvider, factoryProvider, extrasProvider);

        // Each adapter and the span count use the default synchronized lazy and are first read in
        // onLazyCreate.
        playlistAdapter = LazyKt.lazy(new AdapterFactory(1));
        songListAdapter = LazyKt.lazy(new NewCollectionSupplier());
        albumListAdapter = LazyKt.lazy(new NewCollectionSupplierAlt());
        artistListAdapter = LazyKt.lazy(new AccountStoreSupplier(0));
        historyListAdapter = LazyKt.lazy(new NewCollectionSupplierB());
        radioListAdapter = LazyKt.lazy(new ArtistAdapterFactory(1));
        gridSpanCount = LazyKt.lazy(new CoverWidthSupplier());
    }

    public final FragmentDiscoverBinding getBinding() {
        return (FragmentDiscoverBinding) binding.getValue();
    }

    public final RankingViewModel getViewModel() {
        return (RankingViewModel) viewModel.getValue();
    }

    public final ListAdapter<Object> getPlaylistAdapter() {
        return (ListAdapter<Object>) playlistAdapter.getValue();
    }

    public final ListAdapter<Object> getSongListAdapter() {
        return (ListAdapter<Object>) songListAdapter.getValue();
    }

    public final ListAdapter<Object> getAlbumListAdapter() {
        return (ListAdapter<Object>) albumListAdapter.getValue();
    }

    public final ListAdapter<Object> getArtistListAdapter() {
        return (ListAdapter<Object>) artistListAdapter.getValue();
    }

    public final ListAdapter<Object> getHistoryListAdapter() {
        return (ListAdapter<Object>) historyListAdapter.getValue();
    }

    public final ListAdapter<Object> getRadioListAdapter() {
        return (ListAdapter<Object>) radioListAdapter.getValue();
    }

    /**
     * Fills one quick-access tile and wires its click to onClick. The background drawable is
     * mutated before tinting so the tint stays on this tile and does not spread to other users of
     * the same drawable. Colours are resolved with requireContext, so the fragment must be
     * attached.
     */
    public final void bindQuickTile(ItemDiscoverQuickBinding itemBinding, int iconRes, String labelText, int iconColorRes, int bgColorRes, Function0<Unit> onClick) {
        itemBinding.ivIcon.setImageResource(iconRes);
        itemBinding.ivIcon.setColorFilter(requireContext().getColor(iconColorRes));
        itemBinding.flIcon.getBackground().mutate().setTint(requireContext().getColor(bgColorRes));
        itemBinding.tvLabel.setText(labelText);
        itemBinding.rootView.setOnClickListener(new ImportClickListener(1, onClick));
    }

    public final void playSongAt(int index, List songs) {
        // Empty or out-of-range input returns silently. For example, index 3 with three songs
        // stops here, so playables.get(index) further down cannot fail.
        if (songs.isEmpty() || index < 0 || index >= songs.size()) return;
        // This first lookup uses only the tapped song's source, to decide whether any usable
        // source exists at all before building the queue.
        String sourceName = ((PluginSong) songs.get(index)).source;

        List pluginSources = PluginCatalogService.INSTANCE.loadSources();

        // Names are normalized before they are compared with lxKey. A null source stays null and
        // so matches only an option whose lxKey is also null.
        String normalized = sourceName != null ? MusicSources.normalizeSource(sourceName) : null;

        PluginSourceOption bestSource = null;
        // The first exact lxKey match wins, so duplicate keys resolve to the earliest option in
        // load order.
        for (Object obj : pluginSources) {
            if (Intrinsics.areEqual(((PluginSourceOption) obj).lxKey, normalized)) {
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

        // Reached when nothing matches and no option has an lx key, which includes an empty source
        // list; a short toast is shown and nothing plays.
        if (bestSource == null) {
            ToastUtils.showShort("\u8fd8\u6ca1\u6709\u53ef\u7528\u97f3\u6e90\uff0c\u8bf7\u5148\u5728\u300c\u6211\u7684-\u63d2\u4ef6\u300d\u91cc\u5b89\u88c5\u5e76\u542f\u7528\u843d\u96ea\u63d2\u4ef6");
            return;
        }

        // The capacity equals songs.size(), and entries are added in song order, so
        // playables.get(index) is the tapped song.
        ArrayList playables = new ArrayList(CollectionsKt.collectionSizeOrDefault(songs, 10));
        for (PluginSong song : (List<PluginSong>) songs) {
            String songSourceName = song.source;

            // The source list is loaded again and matched for every song, so each entry can
            // resolve to a different plugin.
            List sourceList = PluginCatalogService.INSTANCE.loadSources();

            String songNormalized = songSourceName != null ? MusicSources.normalizeSource(songSourceName) : null;

            PluginSourceOption songSource = null;
            for (Object obj : sourceList) {
                if (Intrinsics.areEqual(((PluginSourceOption) obj).lxKey, songNormalized)) {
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
            // If the matched option has a null pluginId, or no option matched, the raw song.source
            // is used without normalization.
            if (pluginId == null) {
                pluginId = song.source;
            }
            playables.add(PluginMedia.INSTANCE.buildPlayable(pluginId, song));
        }

        // Replaces the player's list with all playables and starts at the tapped item.
        playerController.playPlaylist(playables, (MediaItem) playables.get(index));
        Context ctx = requireContext();
        // A settings flag, read at the moment of playback, chooses between the two player routes;
        // the request is built on the current context and dispatched straight away.
        String route = AppSettings.INSTANCE.getPlayerScreenFolia2() ? "/playing_folia" : "/playing";
        RouteRequest.Builder request = Router.requestBuilder(ctx);
        request.uri = Uri.parse(route);
        request.dispatch();
    }

    @Override
    public final View getLoadSirTarget() {
        return getBinding().content;
    }

    @Override
    public final View getRootView() {
        return getBinding().root;
    }

    @Override
    public final boolean shouldShowTitle() {
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reload only once the view exists
        if (getView() != null) {
            // Each launched loader runs in the lifecycle scope and is cancelled with it when the
            // fragment is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeDataLoader(this, null));
        }
    }

    @Override
    public final void onLazyCreate() {
        super.onLazyCreate();
        TitleLayout layout = titleLayout();
        // titleLayout may be null, and then no search menu is added.
        if (layout != null) {
            layout.addImageMenu(me.brinobex.music.R.drawable.ic_menu_search).setOnClickListener(new SearchClickListener(1, this));
        }
        getBinding().barTitle.addOnLayoutChangeListener(new TitleBarLayoutListener(this));
        // The initial data load runs alongside the per-section coroutines launched below.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeDataLoader(this, null));

        // The four tiles share bindQuickTile and differ only in icon, label, colours and click
        // action.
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

        // Every section follows the same order: register a delegate that maps a data class to an
        // item binding, attach the adapter to its RecyclerView, wire the "more" link, then launch
        // the coroutine that feeds it. Registration comes before the launch, so the item type is
        // known before any data can arrive.
        Lazy adapter = this.playlistAdapter;
        ((ListAdapter) adapter.getValue()).register(new PlaylistAdapterDelegate(new ActionRunner(this, 1)), Reflection.getOrCreateKotlinClass(ItemDiscoverGuessBinding.class), Reflection.getOrCreateKotlinClass(PluginSong.class));
        getBinding().rvGuess.setAdapter((ListAdapter) adapter.getValue());
        getBinding().tvGuessMore.setOnClickListener(new PlayerNextClickListener(this));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecommendationsViewer(this, null));

        // Recommendation sheets show PluginSheet items through DiscoverSheetItemBinding.
        Lazy adapter2 = this.songListAdapter;
        ((ListAdapter) adapter2.getValue()).register(new RecommendAdapterDelegate(new SongTitleMapper(this), new PlaylistPlayAction(this), 1), Reflection.getOrCreateKotlinClass(DiscoverSheetItemBinding.class), Reflection.getOrCreateKotlinClass(PluginSheet.class));
        getBinding().rvRecommend.setAdapter((ListAdapter) adapter2.getValue());
        getBinding().tvRecommendMore.setOnClickListener(new PlayerPrevClickListener(this));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RankingSongViewer(this, null));

        // Uses the same item and binding classes as the recommend list, but a separate adapter
        // whose delegate has a null mapper and mode 3.
        Lazy adapter3 = this.albumListAdapter;
        ((ListAdapter) adapter3.getValue()).register(new RecommendAdapterDelegate(null, new ActionRunner(this, 1), 3), Reflection.getOrCreateKotlinClass(DiscoverSheetItemBinding.class), Reflection.getOrCreateKotlinClass(PluginSheet.class));
        getBinding().rvCategory.setAdapter((ListAdapter) adapter3.getValue());
        getBinding().tvCategoryMore.setOnClickListener(new SquareClickListener(0, this));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EndDrawerViewer(this, null));

        // Leaderboard entries use the board binding, and a tap goes to SourceAvailabilityAction.
        Lazy adapter4 = this.artistListAdapter;
        ((ListAdapter) adapter4.getValue()).register(new AlbumAdapterDelegate(new SourceAvailabilityAction(this)), Reflection.getOrCreateKotlinClass(ItemDiscoverBoardBinding.class), Reflection.getOrCreateKotlinClass(LxLeaderboard.Entry.class));
        getBinding().rvBoard.setAdapter((ListAdapter) adapter4.getValue());
        getBinding().tvBoardMore.setOnClickListener(new PickFileOrRankingClickListener(this, 1));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoverImagePalettes(this, null));

        // This is the first read of gridSpanCount. Its int value is copied into SongRowBinder at
        // this point.
        Lazy adapter5 = this.historyListAdapter;
        ((ListAdapter) adapter5.getValue()).register(new SongRowBinder(((Number) gridSpanCount.getValue()).intValue(), new PositionChangeAction(this)), Reflection.getOrCreateKotlinClass(DiscoverSongItemBinding.class), Reflection.getOrCreateKotlinClass(PluginSong.class));
        // Unlike the other sections, this one gets no "more" click handler.
        getBinding().rvPlatform.setAdapter((ListAdapter) adapter5.getValue());
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackNavigationAnimation(this, null));

        // SheetCoverPair items are shown with the artist item binding.
        Lazy adapter6 = this.radioListAdapter;
        ((ListAdapter) adapter6.getValue()).register(new SongAdapterDelegate(new SearchNavigator(this)), Reflection.getOrCreateKotlinClass(ItemDiscoverArtistBinding.class), Reflection.getOrCreateKotlinClass(SheetCoverPair.class));
        getBinding().rvArtist.setAdapter((ListAdapter) adapter6.getValue());
        getBinding().tvArtistMore.setOnClickListener(new ArtistClickListener(1, this));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoMenuAnimationListener(this, null));

        // Content is shown right after the wiring, whether or not the launched coroutines have
        // finished.
        showContent();
    }
}
