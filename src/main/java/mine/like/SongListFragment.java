package mine.like;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.s_2;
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

import c0.m_2;

import ui.binding.ItemLocalSongBinding;
import ui.binding.LikeSongFragmentBinding;

import hb.n_2;
import hb.t_2;

import ib.p_2;

import java.util.ArrayList;

import music.local.ItemListenerWrapper;

import ui.base.EdgeToEdgeActivity;
import ui.insets.EdgeToEdgeHelper;

import vb.a_2;

import wb.j_2;
import wb.k_2;
import wb.u_2;

import x1.r_2;

/**
 * Liked-songs list. playerController and likeSongProcessor are injected and must be set before
 * onViewCreated and before any item click, play-all tap or long press. Otherwise those paths
 * throw.
 */
public final class SongListFragment extends HiltFragment {
    public final LazyViewBinding viewModelLazy;
    public final n_2 songListLazy;

    /**
     * The binding is created on first access, not in the constructor.
     */
    public final LikeSongFragmentBinding getBinding() {
        return (LikeSongFragmentBinding) this.viewModelLazy.getValue();
    }

    public PlayerControllerImpl playerController;
    public ImageVisibilityBinder recyclerSync;

    public SongListFragment() {
        // Supplies the fragment's layout inflater to the view binding.
        final class InflaterProvider extends k_2 implements a_2 {
            public InflaterProvider() {
                super(0);
            }

            @Override
            public final Object a() {
                return SongListFragment.this.w();
            }
        }
        // The binding gets its inflater from InflaterProvider, which calls w() on this fragment.
        this.viewModelLazy = new LazyViewBinding(u_2.a(LikeSongFragmentBinding.class), new InflaterProvider());
        AdapterFactory adapterFactory = new AdapterFactory();
        // The adapter is built lazily by AdapterFactory and then reused for the fragment's
        // lifetime.
        this.songListLazy = new n_2(adapterFactory);
    }

    public final ListAdapter<SongEntity> getAdapter() {
        return (ListAdapter) this.songListLazy.getValue();
    }

    public LikeSongProcessor likeSongProcessor;

    public final void reloadSongs() {
        // The loading state is shown before LoadLikedSongsAction is started, so every reload path
        // shows it.
        showLoading();
        m_2.c(s_2.b(this), null, null, new LoadLikedSongsAction(this, null), 3);
    }

    @Override
    public final View getContentView() {
        return getBinding().contentView;
    }

    @Override
    public final LinearLayout getRootLayout() {
        return getBinding().root;
    }

    @Override
    public final boolean isRefreshable() {
        // Pull-to-refresh is enabled and reloads the same way as the menu's ActionRunner(0).
        return true;
    }

    @Override
    public final void onRefresh() {
        reloadSongs();
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();

        r_2 activity = r();
        if (activity instanceof EdgeToEdgeActivity) {
            EdgeToEdgeActivity edgeToEdge = (EdgeToEdgeActivity) activity;
            EdgeToEdgeHelper helper = edgeToEdge.edgeToEdgeHelper;
            // One helper is created per activity and cached on it, so later fragments reuse it
            // instead of building another.
            if (helper == null) {
                helper = new EdgeToEdgeHelper(edgeToEdge);
                edgeToEdge.edgeToEdgeHelper = helper;
            }
            helper.attach(com.google.gson.internal.c_2.d(this));
            t_2 unit = t_2.a;
        }

        ListAdapter<SongEntity> adapter = this.getAdapter();

        // Maps a song key to its adapter position, or -1 when absent. The locate button binder
        // uses it.
        SongIndexFunction indexFunction2 = new SongIndexFunction(0, this);
        ItemActionListener<SongEntity> listener = new ItemActionListener<SongEntity>() {
            @Override
            public final void onItemClick(int position, SongEntity song) {
                song.getClass();
                ArrayList arrayList = getAdapter().items;
                // The playlist is rebuilt from items in the same order, so position indexes the
                // same song in both lists.
                ArrayList playlist = new ArrayList(p_2.x(arrayList));

                for (Object obj : arrayList) {
                    playlist.add(MediaItemsKt.buildMediaItemFromEntity((SongEntity) obj));
                }

                PlayerControllerImpl pc = SongListFragment.this.playerController;
                if (pc == null) {
                    j_2.e("playerController");
                    throw null;
                }
                // position must be a valid index into the current items list.
                pc.playPlaylist(playlist, (r2.s_2) playlist.get(position));

                Context context = f0();
                // Same route choice as the play-all button.
                String route = AppSettings.INSTANCE.getPlayerScreenFolia2() ? "/playing_folia" : "/playing";
                RouterConfig routerConfig = Router.config;
                RouteRequest.Builder builder = Router.requestBuilder(context);
                builder.uri = Uri.parse(route);
                builder.dispatch();
            }

            @Override
            public final void onItemLongClick(int position, SongEntity song) {
                song.getClass();

                SongMenuDialog dialog = new SongMenuDialog(d0(), song);
                androidx.lifecycle.n_2 lifecycle = s_2.b(SongListFragment.this);
                LikeSongProcessor processor = SongListFragment.this.likeSongProcessor;
                if (processor == null) {
                    j_2.e("likeSongProcessor");
                    throw null;
                }

                // ActionRunner(0) lets a menu action reload the list afterwards.
                ArrayList menuItems = MenuBuilder.buildMenuItems(lifecycle, song, processor, new ActionRunner(0, SongListFragment.this));
                // The dialog's items are replaced, not appended, before it is shown.
                dialog.items.clear();
                dialog.items.addAll(menuItems);
                dialog.show();
            }
        };
        // Registered before the adapter is attached to the RecyclerView below.
        adapter.register(
                new ItemListenerWrapper(listener),
                u_2.a(ItemLocalSongBinding.class),
                u_2.a(SongEntity.class)
        );

        LayoutAnimations.animateEntrance(getBinding().recyclerView);

        getBinding().recyclerView.setAdapter(getAdapter());

        ImageView locateButton = getBinding().locateButton;
        RecyclerView recyclerView = getBinding().recyclerView;
        PlayerControllerImpl controller = playerController;
        // onViewCreated throws here if injection has not run.
        if (controller == null) {
            j_2.e("playerController");
            throw null;
        }

        ImageVisibilityBinder binder = new ImageVisibilityBinder(locateButton, recyclerView, controller.currentItemFlow, indexFunction2);
        binder.bind(D());
        // The binder is kept in recyclerSync after being bound to D().
        recyclerSync = binder;

        getBinding().playAllText.setOnClickListener(new ClickActionListener(0, this));
        getBinding().downloadAllButton.setOnClickListener(new ShareClickListener(this));

        // Loads on every view creation, so the list is fetched again each time the view is
        // rebuilt.
        reloadSongs();
    }
}
