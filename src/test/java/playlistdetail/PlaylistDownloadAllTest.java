/*
 * Robolectric tests of saving an online playlist's songs. The first test opens the playlist detail
 * route from MainActivity, waits for two songs, taps download all, confirms the batch dialog and
 * waits for the downloader to finish. It then checks that each saved row's file holds more than 44
 * bytes. The second test calls SongDownloader.startDownload directly for a song the API was given
 * no data for, and expects a failure message and an empty repository. After each test, forget()
 * deletes the saved files, drops the collected keys and resets the database.
 */
package playlistdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentActivity;
import app.download.SongDownloader;
import app.router.RouteRequest;
import app.router.Router;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import me.brinobex.music.MineScreens;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import music.local.MediaStoreRows;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import server.MusicApiStandIn;
import server.RemoteHostStandIn;

/** "Download all" of an online playlist: its netease:// songs are fetched through song/url/v1 of the local music API. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistDownloadAllTest {
    /**
     * Keys of the songs the first test saved, gathered after the download so forget() removes only
     * those from the shared set.
     */
    private final List<String> keys = new java.util.ArrayList<>();

    @After
    public void forget() throws Exception {
        // Every file the download repository records is deleted; the rows are read on an IO thread
        // through MineScreens.io.
        for (app.music.entity.DownloadSongEntity row : MineScreens.io(() -> SongDownloader.getDownloadRepository().getAll())) {
            new File(row.song.path).delete();
        }
        // The shared key set is locked on itself while this test's keys are removed.
        synchronized (SongDownloader.downloadedKeys) {
            SongDownloader.downloadedKeys.removeAll(keys);
        }
        MineScreens.freshDatabase();
    }

    @Test
    public void downloadAllSavesEverySongFromTheMusicApi() throws Exception {
        // Starting from an empty database means the two saved rows can only come from this test.
        MineScreens.freshDatabase();
        // Registers MediaStoreRows under the MediaStore authority, so MediaStore calls made while
        // saving reach this provider.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(RuntimeEnvironment.getApplication());
        // The resources close in reverse order: MainActivity, then the API, then the hosts.
        try (RemoteHostStandIn hosts = RemoteHostStandIn.startForApp();
             MusicApiStandIn api = new MusicApiStandIn();
             ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            // The same playlist as the page test, with only one tag.
            api.addPlaylist(3778678L, "夜跑歌单", "跑者小林", 1234567L, "晚上跑步听的歌", "运动");
            api.addSong(3778678L, 1001L, "晴天", "周杰伦", "叶惠美", 269000L);
            api.addSong(3778678L, 1002L, "江南", "林俊杰", "第二天堂", 267000L);
            RouteRequest.Builder request = Router.requestBuilder(main.get());
            request.uri = Uri.parse("/playlist/detail");
            request.intent.putExtra("id", 3778678L);
            request.dispatch();
            Intent started = shadowOf(main.get()).getNextStartedActivity();
            try (ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup()) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                PlaylistDetailPage page = (PlaylistDetailPage) ((FragmentActivity) screen.get()).getSupportFragmentManager()
                        .findFragmentById(android.R.id.primary);
                // Both songs must be listed before download all is tapped, so the batch covers
                // two.
                MineScreens.waitFor(() -> page.getAdapter().getValue().items.size() == 2);

                page.getBinding().btnDownloadAll.performClick();
                // The confirmation dialog names the count, here "批量下载 2 首" for two songs.
                assertTrue(MineScreens.dialogWith("批量下载 2 首") != null);
                MineScreens.tapInDialog("开始下载");
                // Finished once no batch is running and the downloader's default player state
                // holds a value.
                MineScreens.waitFor(() -> !SongDownloader.isBatchRunning()
                        && SongDownloader.INSTANCE.getDefaultPlayerState().getValue() != null);
            }
            List<app.music.entity.DownloadSongEntity> saved = MineScreens.io(() -> SongDownloader.getDownloadRepository().getAll());
            assertEquals(2, saved.size());
            for (app.music.entity.DownloadSongEntity row : saved) {
                keys.add(row.song.key);
                // Each saved file must be longer than 44 bytes; the row's title names the song in
                // a failure.
                assertTrue(row.song.title, new File(row.song.path).length() > 44);
            }
        }
        // The service is destroyed after every resource in the try has closed.
        service.destroy();
    }

    @Test
    public void aSongTheApiGivesNoUrlForIsNotDownloaded() throws Exception {
        MineScreens.freshDatabase();
        // No activity is built here; only the API server is needed for the URL lookup.
        try (MusicApiStandIn api = new MusicApiStandIn()) {
            // The song uses the netease URI for id 1003, which was never added to the API, so the
            // API has no URL for it.
            app.music.entity.SongEntity song = new app.music.entity.SongEntity(1, 1003L, "七里香", "周杰伦", 0L, "七里香", 0L, "",
                    299000L, app.music.util.MediaItemsKt.neteaseUri(1003L), "", "", 0L);
            // startDownload is a suspend function; runBlocking calls it from Java with the
            // continuation c as its last argument.
            top.wangchenyan.common.model.CommonResult<app.music.entity.SongEntity> result = kotlinx.coroutines.BuildersKt.runBlocking(
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> SongDownloader.INSTANCE.startDownload(song, "standard", false, false, c));
            // With no URL, the result carries this message and no row is saved.
            assertEquals("这首歌没有可下载的地址", result.getMessage());
            assertEquals(0, (int) MineScreens.io(() -> SongDownloader.getDownloadRepository().count()));
        }
    }
}
