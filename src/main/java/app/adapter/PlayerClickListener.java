/*
 * Handles a click according to mode, casting the Fragment target to the type that mode needs. Mode
 * 0 sets the lyric alignment to 0 on a LyricAdjustFragment. Mode 1 opens "/settings" from a
 * MineFragment. Any other mode plays every song of a PlaylistDetailPage's current results. It then
 * opens either the folia or the standard playing screen, chosen by a setting.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.fragment.app.Fragment;
import app.model.SongModel;
import app.music.util.MediaItemsKt;
import app.player.PlayerControllerImpl;
import androidx.media3.common.MediaItem;
import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;
import app.settings.AppSettings;
import kotlin.collections.CollectionsKt;
import me.brinobex.music.main.playing.LyricAdjustFragment;
import mine.home.MineFragment;
import playlistdetail.PlaylistDetailPage;

public final class PlayerClickListener implements View.OnClickListener {
    public final int mode;
    public final Fragment target;

    public PlayerClickListener(int i, Fragment fragmentBase) {
        this.mode = i;
        this.target = fragmentBase;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Fragment fragmentBase = this.target;
        switch (i) {
            case 0:
                LyricAdjustFragment lyricAdjustFragment = (LyricAdjustFragment) fragmentBase;
                AppSettings appSettings = AppSettings.INSTANCE;
                // The setting is written and the fragment refreshed only when the alignment
                // actually changes. Clicking the option that is already selected does nothing.
                if (appSettings.getPlayingLrcAlign2() != 0) {
                    AppSettings.playingLrcAlign.setValue(appSettings, AppSettings.properties[17], 0);
                    lyricAdjustFragment.updateModeSelection();
                    lyricAdjustFragment.refreshListener();
                    break;
                }
                break;
            case 1:
                MineFragment mineFragment = (MineFragment) fragmentBase;
                RouterConfig routerConfig = Router.instance;
                RouteRequest.Builder builder = Router.requestBuilder(mineFragment.requireContext());
                builder.uri = Uri.parse("/settings");
                builder.dispatch();
                break;
            default:
                PlaylistDetailPage playlistDetailPage = (PlaylistDetailPage) fragmentBase;
                // The result flow's value must be an Iterable of SongModel. Any other element type
                // throws ClassCastException in the loop.
                Iterable iterable = (Iterable) playlistDetailPage.getViewModel().getResultFlow().getValue();
                // Capacity comes from collectionSizeOrDefault. It uses the size when the value is
                // a Collection and falls back to 10 otherwise.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(MediaItemsKt.buildMediaItem((SongModel) it.next()));
                }
                // With no songs, nothing is played and no screen is opened.
                if (!arrayList.isEmpty()) {
                    PlayerControllerImpl playerControllerImpl = playlistDetailPage.playerController;
                    // The whole list becomes the playlist and playback starts at its first item,
                    // the first song in result order.
                    playerControllerImpl.playPlaylist(arrayList, (MediaItem) CollectionsKt.first(arrayList));
                    Context context = playlistDetailPage.requireContext();
                    AppSettings appSettings2 = AppSettings.INSTANCE;
                    // For example, with getPlayerScreenFolia2() true the route is
                    // "/playing_folia"; when it is false the route is "/playing".
                    String str = appSettings2.getPlayerScreenFolia2() ? "/playing_folia" : "/playing";
                    RouterConfig routerConfig2 = Router.instance;
                    RouteRequest.Builder builder2 = Router.requestBuilder(context);
                    builder2.uri = Uri.parse(str);
                    builder2.dispatch();
                    break;
                }
                break;
        }
    }
}
