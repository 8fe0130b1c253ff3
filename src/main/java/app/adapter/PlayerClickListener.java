package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import app.base.FragmentBase;
import app.model.SongModel;
import app.music.util.MediaItemsKt;
import app.player.PlayerControllerImpl;
import app.playback.MatchedSource;
import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;
import app.settings.AppSettings;
import app.util.CollectionUtil;
import app.util.Iterables;
import me.brinobex.music.main.playing.LyricAdjustFragment;
import mine.home.MineFragment;
import playlistdetail.PlaylistDetailPage;

/**
 * Mode 0 sets lyric alignment 0 on a LyricAdjustFragment, and mode 1 opens settings from a
 * MineFragment. Any other mode plays a PlaylistDetailPage's songs and opens the player.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentBase target;

    public PlayerClickListener(int i, FragmentBase fragmentBase) {
        this.mode = i;
        this.target = fragmentBase;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        FragmentBase fragmentBase = this.target;
        switch (i) {
            case 0:
                LyricAdjustFragment lyricAdjustFragment = (LyricAdjustFragment) fragmentBase;
                AppSettings appSettings = AppSettings.INSTANCE;
                // When alignment is already 0, both the write and the two refresh calls are
                // skipped.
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
                RouteRequest.Builder builder = Router.requestBuilder(mineFragment.requireContextSafe());
                builder.uri = Uri.parse("/settings");
                builder.dispatch();
                break;
            default:
                PlaylistDetailPage playlistDetailPage = (PlaylistDetailPage) fragmentBase;
                Iterable iterable = (Iterable) playlistDetailPage.getBinding().songs.getValue();
                // The list is pre-sized to the song count, so one media item per song fits without
                // regrowth.
                ArrayList arrayList = new ArrayList(Iterables.sizeOf(iterable));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(MediaItemsKt.buildMediaItem((SongModel) it.next()));
                }
                // An empty playlist neither starts playback nor navigates.
                if (!arrayList.isEmpty()) {
                    PlayerControllerImpl playerControllerImpl = playlistDetailPage.playerController;
                    // Playback starts at the first item of the list just built.
                    playerControllerImpl.playPlaylist(arrayList, (MatchedSource) CollectionUtil.first(arrayList));
                    Context context = playlistDetailPage.requireContext();
                    AppSettings appSettings2 = AppSettings.INSTANCE;
                    // The player screen setting picks the route: "/playing_folia" when true,
                    // "/playing" otherwise.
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
