/*
 * Handles a click by choosing one of three actions from the id given at construction. Id 0 turns
 * every song in a SongListFragment's adapter into a MediaItem, plays them from the first, and
 * routes to the player screen. Id 1 forwards the clicked view to a ThemeCell's own onClick
 * listener. Any other id calls the stored Function0.
 */
package mine.like;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.music.entity.SongEntity;
import app.music.util.MediaItemsKt;
import app.player.PlayerControllerImpl;
import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;
import app.settings.AppSettings;
import app.wallpaper.WallpaperFragment;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.media3.common.MediaItem;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ClickActionListener implements View.OnClickListener {
    public final int id;
    public final Object listener;

    public ClickActionListener(int i, Object obj) {
        this.id = i;
        this.listener = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.listener;
        switch (i) {
            case 0:
                SongListFragment songListFragment = (SongListFragment) obj;
                // Takes a snapshot of the adapter's current items at click time, so later list
                // changes do not affect this playlist.
                ArrayList arrayList = songListFragment.getAdapter().items;
                // The adapter list is a Collection, so the initial capacity is its size; 10 is
                // used only for non-collections.
                ArrayList playListItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it = arrayList.iterator();
                // Each song becomes a MediaItem until the iterator is exhausted. An empty adapter
                // reaches the break with nothing played and no navigation.
                while (true) {
                    if (!it.hasNext()) {
                        if (playListItems.isEmpty()) {
                            break;
                        } else {
                            PlayerControllerImpl playerController = songListFragment.playerController;
                            // A null controller means injection has not run yet; this throws
                            // UninitializedPropertyAccessException, and the throw null after it is
                            // never reached.
                            if (playerController == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("playerController");
                                throw null;
                            }
                            // Playback always starts at the first item: three songs give a
                            // three-item playlist that starts at index 0.
                            playerController.playPlaylist(playListItems, (MediaItem) CollectionsKt.first(playListItems));
                            Context context = songListFragment.requireContext();
                            // The player screen route depends on the user setting read at click
                            // time.
                            String route = AppSettings.INSTANCE.getPlayerScreenFolia2() ? "/playing_folia" : "/playing";
                            RouterConfig routerConfig = Router.instance;
                            RouteRequest.Builder builder = Router.requestBuilder(context);
                            builder.uri = Uri.parse(route);
                            // dispatch sends the request only after the uri has been set on the
                            // builder.
                            builder.dispatch();
                            break;
                        }
                    } else {
                        playListItems.add(MediaItemsKt.buildMediaItemFromEntity((SongEntity) it.next()));
                    }
                }
                break;
            case 1:
                ((WallpaperFragment.ThemeCell) obj).onClick.onClick(view);
                break;
            default:
                ((Function0) obj).invoke();
                break;
        }
    }
}
