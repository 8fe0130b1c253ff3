/*
 * Covers downloads end to end. A song is served by the local music site and played through the
 * player controller. It is downloaded from the playing screen's quality sheet and confirmation
 * dialog, then found in the downloads list and deleted there. The file and the record must both be
 * gone afterwards. A second test calls the downloader directly for a path the site lacks, and
 * expects a 404 message and no record. Both tests start from a fresh database so that counts and
 * the first record belong to them.
 */
package app.download;

import static me.brinobex.music.MineScreens.row;
import static me.brinobex.music.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.provider.MediaStore;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.MediaItem;
import androidx.recyclerview.widget.RecyclerView;
import app.player.AppEntryPoint;
import app.music.entity.SongEntity;
import app.music.util.MediaItemsKt;
import app.player.PlayerControllerImpl;
import app.ui.download.DownloadEmptyFragment;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import me.brinobex.music.MineScreens;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.R;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.main.playing.PlayingActivity;
import me.brinobex.music.service.MusicService;
import music.local.MediaStoreRows;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import server.MusicSourceStandIn;
import top.wangchenyan.common.model.CommonResult;

/** Downloading the playing song from the playing screen, finding it in the downloads and deleting it; a failed download. */
@RunWith(RobolectricTestRunner.class)
public class DownloadSongTest {

    @Test
    public void downloadsThePlayingSongListsItAndDeletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts from an empty database so that getAll().get(0) below is this download.
        MineScreens.freshDatabase();
        // Registers MediaStoreRows under MediaStore's authority, so MediaStore calls made in this
        // test reach it.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (MusicSourceStandIn site = new MusicSourceStandIn();
             ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            site.addSong("s1", "晴天", "周杰伦", "叶惠美", 269);
            // A song whose source is a file on the music site.
            MediaItem item = MediaItemsKt.buildMediaItemFromEntity(new SongEntity(1, 7L, "晴天", "周杰伦", 0L, "叶惠美", 0L, "", 269000L,
                    "http://" + MusicSourceStandIn.HOST + "/audio/s1.wav", "", "", 0L));
            // The concrete class is needed for getCurrentItemFlow.
            PlayerControllerImpl player = (PlayerControllerImpl) AppEntryPoint.getPlayerController(app);
            player.playPlaylist(new ArrayList<>(List.of(item)), item);
            // Waits until the player has a current item, so that the playing screen has a song to
            // download.
            waitFor(() -> player.getCurrentItemFlow().getValue() != null);

            // The playing screen's download button, a download quality, then the embed dialog's "开始下载".
            try (ActivityController<? extends Activity> playing = MineScreens.open(main.get(), "/playing", null)) {
                ((PlayingActivity) playing.get()).getBinding().controlLayout.ivDownload.performClick();
                // The quality sheet is shown asynchronously, so the test polls for its tag before
                // fetching it.
                waitFor(() -> ((PlayingActivity) playing.get()).getSupportFragmentManager().findFragmentByTag("qualitySheet") != null);
                DialogFragment sheet = (DialogFragment) ((PlayingActivity) playing.get()).getSupportFragmentManager().findFragmentByTag("qualitySheet");
                // Chooses the first quality row in the sheet.
                ui.binding.QualitySheetBinding.bind(sheet.requireView()).items.getChildAt(0).performClick();
                MineScreens.tapInDialog("开始下载");
                // The download runs in the background, and the toast is its only visible sign of
                // completion.
                waitFor(() -> String.valueOf(MineScreens.toastText()).contains("下载完成"));
                assertEquals("晴天 下载完成", MineScreens.toastText());
            }

            // The repository is read through MineScreens.io, and the only record gives the saved
            // file path.
            SongEntity saved = MineScreens.io(() -> SongDownloader.getDownloadRepository().getAll().get(0).song);
            File file = new File(saved.path);
            // A canonical WAV header is 44 bytes, so a larger file holds audio data as well.
            assertTrue(file.length() > 44);

            // The downloads list shows it; its menu's "删除下载" removes the file and the record.
            try (ActivityController<? extends Activity> screen = MineScreens.open(main.get(), "/download_song", null)) {
                RecyclerView songs = MineScreens.<DownloadEmptyFragment>fragment(screen.get()).requireView().findViewById(R.id.recyclerView);
                // The list fills asynchronously.
                waitFor(() -> row(songs, 0) != null);
                assertEquals("晴天", ((TextView) row(songs, 0).findViewById(R.id.tvTitle)).getText().toString());
                // A long press opens the row's menu, which holds "删除下载".
                row(songs, 0).performLongClick();
                MineScreens.tapInDialog("删除下载");
                String empty = "还没有下载的歌曲，在歌曲菜单里点「下载」吧";
                // The empty-state text appears only once the list has no rows left.
                waitFor(() -> MineScreens.withText(screen.get().getWindow().getDecorView(), empty) != null);
                assertEquals("已删除下载文件", MineScreens.toastText());
                assertTrue(MineScreens.withText(screen.get().getWindow().getDecorView(), empty) != null);
            }
            // Deleting the download removes the file from disk as well as the row.
            assertFalse(file.exists());
            assertEquals(0, (int) MineScreens.io(() -> SongDownloader.getDownloadRepository().count()));
        }
        service.destroy();
    }

    @Test
    public void aFailedDownloadIsReportedAndLeavesNoRecord() throws Exception {
        // The count of 0 at the end can only be trusted from an empty start.
        MineScreens.freshDatabase();
        try (MusicSourceStandIn site = new MusicSourceStandIn()) {
            // missing.wav was never added to the site, so fetching it returns 404.
            SongEntity song = new SongEntity(1, 8L, "雨下一整晚", "周杰伦", 0L, "跨时代", 0L, "", 254000L,
                    "http://" + MusicSourceStandIn.HOST + "/audio/missing.wav", "", "", 0L);
            // runBlocking drives the suspend function with the continuation c, so the result can
            // be checked synchronously.
            CommonResult<SongEntity> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> SongDownloader.INSTANCE.startDownload(song, "standard", false, false, c));
            assertFalse(result.isSuccess());
            // The failure message quotes the HTTP status.
            assertEquals("服务器返回 404", result.getMessage());
            assertEquals(0, (int) MineScreens.io(() -> SongDownloader.getDownloadRepository().count()));
        }
    }
}
