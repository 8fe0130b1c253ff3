/*
 * Fragment that shows the liked songs in a RecyclerView. The view binding and the adapter are
 * created lazily on first use. playerController and likeSongProcessor are filled in by injection
 * on attach and must be set before onLazyCreate runs. onLazyCreate sets the bottom scrim,
 * registers the item listener, attaches the adapter, binds the locate button to the current
 * playing item, wires the play-all and download-all buttons, and finally loads the songs.
 * reloadSongs shows loading and starts LoadLikedSongsAction in a coroutine.
 */
package mine.like;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.likesong.LikeSongProcessor;
import app.music.entity.SongEntity;
import app.music.util.MediaItemsKt;
import app.player.PlayerControllerImpl;
import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;
import app.settings.AppSettings;
import app.songlist.ItemActionListener;
import app.ui.LazyViewBinding;
import app.ui.menu.MenuBuilder;
import app.ui.menu.SongMenuDialog;
import app.glass.ImageVisibilityBinder;
import app.glass.LayoutAnimations;

import binding.ListAdapter;

import kotlinx.coroutines.BuildersKt;

import ui.binding.ItemLocalSongBinding;
import ui.binding.LikeSongFragmentBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import app.adapter.LocalSongItemListener;
import app.songlist.BottomScrim;
import androidx.media3.common.MediaItem;

import app.base.EdgeActivity;
import ui.insets.EdgeToEdgeHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;


public final class SongListFragment extends HiltFragment {
    /**
     * Holds the LikeSongFragmentBinding, inflated on first getBinding through the fragment's
     * getLayoutInflater.
     */
    public final LazyViewBinding viewModelLazy;
    /**
     * Yields the same ListAdapter on every getAdapter, created by AdapterFactory on first access.
     */
    public final Lazy songListLazy;

    public final LikeSongFragmentBinding getBinding() {
        return (LikeSongFragmentBinding) this.viewModelLazy.getValue();
    }

    /**
     * Filled by FragmentInjector.inject on first attach; each reader checks for null and throws
     * UninitializedPropertyAccessException.
     */
    public PlayerControllerImpl playerController;
    /**
     * Keeps the locate-button binder created in onLazyCreate; nothing else assigns it.
     */
    public ImageVisibilityBinder recyclerSync;

    public SongListFragment() {
        // Supplies the fragment's layout inflater to the view binding.
        final class InflaterProvider extends Lambda implements Function0 {
            public InflaterProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Runs only when the binding is first read, so the fragment must already be able
                // to provide an inflater at that point.
                return SongListFragment.this.getLayoutInflater();
            }
        }
        this.viewModelLazy = new LazyViewBinding(Reflection.getOrCreateKotlinClass(LikeSongFragmentBinding.class), new InflaterProvider());
        AdapterFactory adapterFactory = new AdapterFactory();
        // LazyKt.lazy without a mode is synchronized, so concurrent first reads still create only
        // one adapter.
        this.songListLazy = LazyKt.lazy(adapterFactory);
    }

    public final ListAdapter<SongEntity> getAdapter() {
        return (ListAdapter) this.songListLazy.getValue();
    }

    public LikeSongProcessor likeSongProcessor;

    public final void reloadSongs() {
        showLoading();
        // Uses the fragment's lifecycle scope, not the view's, so the load is cancelled only when
        // the fragment itself is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> LoadLikedSongsActionKt.LoadLikedSongsAction(this, cont));
    }

    @Override
    public final View getLoadSirTarget() {
        return getBinding().content;
    }

    @Override
    public final LinearLayout getRootView() {
        return getBinding().root;
    }

    /**
     * Refresh is always enabled, and a refresh repeats the same reload as the first load.
     */
    public final boolean isRefreshable() {
        return true;
    }

    public final void onRefresh() {
        reloadSongs();
    }

    @Override
    public final void onLazyCreate() {
        super.onLazyCreate();

        FragmentActivity activity = getActivity();
        // The helper is created once and stored on the activity, so later fragments reuse it.
        // Hosts that are not EdgeActivity get no scrim color.
        if (activity instanceof EdgeActivity) {
            EdgeActivity edgeToEdge = (EdgeActivity) activity;
            EdgeToEdgeHelper helper = edgeToEdge.edgeHelper;
            if (helper == null) {
                helper = new EdgeToEdgeHelper(edgeToEdge);
                edgeToEdge.edgeHelper = helper;
            }
            helper.setBottomScrimColor(BottomScrim.color(this));
            Unit unit = Unit.INSTANCE;
        }

        ListAdapter<SongEntity> adapter = this.getAdapter();

        // Maps a song key to its adapter position, or -1, for the locate binder.
        SongIndexFunction indexFunction2 = new SongIndexFunction(0, this);
        ItemActionListener<SongEntity> listener = new ItemActionListener<SongEntity>() {
            @Override
            public final void onItemClick(int position, SongEntity song) {
                song.getClass();
                ArrayList arrayList = getAdapter().items;
                // Every click converts the whole list again, so the playlist always matches the
                // adapter's current items.
                ArrayList playlist = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));

                for (Object obj : arrayList) {
                    playlist.add(MediaItemsKt.buildMediaItemFromEntity((SongEntity) obj));
                }

                PlayerControllerImpl pc = SongListFragment.this.playerController;
                if (pc == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerController");
                    throw null;
                }
                // The position must be inside the list. Tapping the third of five songs builds a
                // five-item playlist that starts at index 2.
                pc.playPlaylist(playlist, (MediaItem) playlist.get(position));

                Context context = requireContext();
                String route = AppSettings.INSTANCE.getPlayerScreenFolia2() ? "/playing_folia" : "/playing";
                RouterConfig routerConfig = Router.instance;
                RouteRequest.Builder builder = Router.requestBuilder(context);
                builder.uri = Uri.parse(route);
                builder.dispatch();
            }

            @Override
            public final void onItemLongClick(int position, SongEntity song) {
                // getClass acts as a null check on the song.
                song.getClass();

                SongMenuDialog dialog = new SongMenuDialog(requireActivity(), song);
                LifecycleCoroutineScope lifecycle = LifecycleOwnerKt.getLifecycleScope(SongListFragment.this);
                LikeSongProcessor processor = SongListFragment.this.likeSongProcessor;
                if (processor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("likeSongProcessor");
                    throw null;
                }

                // The runner passed in reloads this fragment's songs when invoked.
                ArrayList menuItems = MenuBuilder.buildSongMenu(lifecycle, song, processor, new ActionRunner(0, SongListFragment.this));
                // Clearing first leaves only this song's menu items in the dialog.
                dialog.getItems().clear();
                dialog.getItems().addAll(menuItems);
                dialog.show();
            }
        };
        // Binds SongEntity items to the ItemLocalSongBinding row, with clicks sent to the listener
        // above.
        adapter.register(
                new LocalSongItemListener(listener),
                Reflection.getOrCreateKotlinClass(ItemLocalSongBinding.class),
                Reflection.getOrCreateKotlinClass(SongEntity.class)
        );

        LayoutAnimations.animateEntrance(getBinding().recyclerView);

        // The adapter is set only after its row type is registered.
        getBinding().recyclerView.setAdapter(getAdapter());

        ImageView locateButton = getBinding().btnLocate;
        RecyclerView recyclerView = getBinding().recyclerView;
        // Throws here if injection has not supplied the controller before onLazyCreate.
        PlayerControllerImpl controller = playerController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerController");
            throw null;
        }

        // The binder gets the locate button, the list, the controller's current-item flow and the
        // key-to-position function, and lives for the view lifecycle.
        ImageVisibilityBinder binder = new ImageVisibilityBinder(locateButton, recyclerView, controller.getCurrentItemFlow(), indexFunction2);
        binder.bind(getViewLifecycleOwner());
        recyclerSync = binder;

        // Play-all uses ClickActionListener id 0, which starts at the first song; download-all
        // goes through ShareClickListener.
        getBinding().tvPlayAll.setOnClickListener(new ClickActionListener(0, this));
        getBinding().btnDownloadAll.setOnClickListener(new ShareClickListener(this));

        // The first load runs last, after the adapter and every listener are in place.
        reloadSongs();
    }
}
