/*
 * Shared click listener whose behavior depends on kind and whose target is cast to the matching
 * screen. Kind 0 shows the current playlist sheet over the playing activity, and kind 1 opens the
 * downloaded songs route from the mine fragment. Any other kind plays every song listed in the
 * local music fragment. In that case the songs become media items, the player controller starts
 * the list at the first item, and the user is routed to the playing screen that a setting selects.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.MediaItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.music.entity.SongEntity;
import app.music.util.MediaItemsKt;
import app.player.PlayerControllerImpl;
import app.playlist.PlaylistSheet;
import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;
import app.settings.AppSettings;
import me.brinobex.music.main.playing.PlayingActivity;
import mine.home.MineFragment;
import music.local.LocalMusicFragment;

public final class ClickActionListener2 implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ClickActionListener2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View it) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                FragmentActivity activity = (PlayingActivity) obj;
                PathInterpolator interpolator = PlayingActivity.pathInterpolator;
                new PlaylistSheet().show(activity.getSupportFragmentManager(), "CurrentPlaylistFragment");
                return;
            case 1:
                ((MineFragment) obj).openUri("/download_song");
                return;
            default:
                LocalMusicFragment fragment = (LocalMusicFragment) obj;
                ArrayList songs = fragment.getSongList().songs;
                // Sizes the list to the song count up front; collectionSizeOrDefault falls back to
                // 10 only for iterables that are not collections.
                ArrayList allItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songs, 10));
                int size = songs.size();
                int i = 0;
                while (i < size) {
                    Object song = songs.get(i);
                    i++;
                    allItems.add(MediaItemsKt.buildMediaItemFromEntity((SongEntity) song));
                }
                PlayerControllerImpl playerControllerImpl = fragment.playerController;
                // An unset player controller throws before anything plays, and this check runs
                // even when the song list is empty.
                if (playerControllerImpl == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerController");
                    throw null;
                }
                // An empty list returns here, so neither playback nor navigation happens.
                if (allItems.isEmpty()) {
                    return;
                }
                playerControllerImpl.playPlaylist(allItems, (MediaItem) CollectionsKt.first(allItems));
                Context requireContext = fragment.requireContext();
                // Opens the folia playing screen when that setting is on, and the standard one
                // otherwise.
                String route = AppSettings.INSTANCE.getPlayerScreenFolia2() ? "/playing_folia" : "/playing";
                RouterConfig config = Router.instance;
                RouteRequest.Builder request = Router.requestBuilder(requireContext);
                request.uri = Uri.parse(route);
                request.dispatch();
                return;
        }
    }
}
