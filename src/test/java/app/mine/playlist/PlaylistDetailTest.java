/*
 * Registers one audio row in an in-memory MediaStore backed by a real WAV file, so the local music
 * screen lists a single song. The test then follows the user's path: it opens that song's menu and
 * chains the add-to-playlist and new-playlist dialogs to create a playlist named Shore. It returns
 * to the Mine tab to check the playlist's count label, opens the playlist's detail screen, and
 * taps the song to play it on the service's player. Each step waits for its visible result, such
 * as a bound row, toast text or the playing state, before asserting it.
 */
package app.mine.playlist;

import static me.brinobex.music.MineScreens.row;
import static me.brinobex.music.MineScreens.tapInDialog;
import static me.brinobex.music.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.player.AppEntryPoint;
import app.player.PlayerControllerImpl;
import dialog2.CommonDialog;
import java.io.File;
import me.brinobex.music.MineScreens;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.R;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import mine.home.MineFragment;
import music.local.LocalMusicFragment;
import music.local.MediaStoreRows;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import ui.binding.AppInputDialogBinding;
import ui.binding.MineBinding;

/**
 * A song put into a new playlist from its menu ("加入歌单" → "新建歌单") is listed on that playlist's
 * detail screen, opened from the Mine tab, and tapping it plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistDetailTest {

    @Test
    public void showsTheSongsAddedAndPlaysOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MineScreens.freshDatabase();
        // MediaStoreRows serves the MediaStore authority, so the insert below and the local music
        // screen's query both use these in-memory rows.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        // The file is written with a length of 61000 ms, the same value put in the DURATION
        // column; its byte length goes in SIZE.
        File wav = MineScreens.wav(new File(app.getExternalFilesDir(null), "Music/tide.wav"), 61000);
        ContentValues audio = new ContentValues();
        audio.put(MediaStore.Audio.Media.TITLE, "Tide");
        audio.put(MediaStore.Audio.Media.DATA, wav.getPath());
        audio.put(MediaStore.Audio.Media.SIZE, wav.length());
        audio.put(MediaStore.Audio.Media.DURATION, 61000);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audio);
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            // The Mine binding is taken before the local screen opens, so its playlist list can be
            // read after returning.
            MineBinding mine = MineScreens.<MineFragment>mineTab(main.get()).getBinding();
            try (ActivityController<? extends Activity> local = MineScreens.open(main.get(), "/local_music", null)) {
                RecyclerView songs = MineScreens.<LocalMusicFragment>fragment(local.get()).getBinding().recyclerView;
                waitFor(() -> row(songs, 0) != null);
                row(songs, 0).findViewById(R.id.ivMore).performClick();
                tapInDialog("加入歌单");
                // The playlist picker appears after the tap, so the test waits for a dialog
                // offering the new-playlist entry before tapping it.
                waitFor(() -> MineScreens.dialogWith("新建歌单") != null);
                tapInDialog("新建歌单");
                ((AppInputDialogBinding) ((CommonDialog) ShadowDialog.getLatestDialog()).customViewHolder).input.setText("Shore");
                tapInDialog("确定");
                waitFor(() -> "已加入「Shore」".equals(MineScreens.toastText()));
                assertEquals("已加入「Shore」", MineScreens.toastText());
            }
            // Pausing and resuming main after the local screen closes makes the Mine tab show the
            // new playlist.
            main.pause().resume();   // back on the Mine tab
            waitFor(() -> row(mine.rvPlaylist, 0) != null);
            // The count label reads one song, the single song just added.
            assertEquals("1 首", ((TextView) row(mine.rvPlaylist, 0).findViewById(R.id.tvCount)).getText().toString());

            row(mine.rvPlaylist, 0).performClick();
            // Tapping the playlist row starts the detail screen, and MineScreens.start builds that
            // activity from main.
            try (ActivityController<? extends Activity> screen = MineScreens.start(main.get())) {
                PlaylistDetailFragment detail = MineScreens.fragment(screen.get());
                RecyclerView list = detail.requireView().findViewById(R.id.recyclerView);
                waitFor(() -> row(list, 0) != null);
                assertEquals("Tide", ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getText().toString());

                row(list, 0).performClick();
                PlayerControllerImpl player = (PlayerControllerImpl) AppEntryPoint.getPlayerController(app);
                waitFor(() -> player.getPlayer().isPlaying());
                // The playing item's title must equal the TITLE stored in the MediaStore row
                // above.
                assertEquals("Tide", player.getPlayer().getCurrentMediaItem().mediaMetadata.title.toString());
            }
        }
        service.destroy();
    }
}
