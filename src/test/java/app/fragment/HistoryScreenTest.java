/*
 * Drives the recently-played screen under Robolectric in two ways: by really playing a generated
 * WAV file through the player controller, and by recording two songs directly with
 * recordPlayedSong before the screen opens. Each test resets the database with
 * MineScreens.freshDatabase, binds the playback service, and sets up MainActivity. It then opens
 * the "/history_song" route and polls the RecyclerView with waitFor, because the list loads
 * asynchronously. The service controller is destroyed only after the activity controllers have
 * closed.
 */
package app.fragment;

import static me.brinobex.music.MineScreens.row;
import static me.brinobex.music.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.media3.common.MediaItem;
import androidx.recyclerview.widget.RecyclerView;
import app.history.RecordPlayedSongKt;
import app.music.entity.SongEntity;
import app.music.util.MediaItemsKt;
import app.player.AppEntryPoint;
import app.player.PlayerControllerImpl;
import java.io.File;
import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import me.brinobex.music.MineScreens;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.R;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** A song the player plays shows on the recently-played screen. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreenTest {

    @Test
    public void showsThePlayedSong() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MineScreens.freshDatabase();
        // Writes a 3000 ms WAV under the app's files directory. Its duration matches the 3000L
        // given to SongEntity, and its path, URI and length fill the entity so the player has a
        // real file to open.
        File wav = MineScreens.wav(new File(app.getFilesDir(), "Music/dawn.wav"), 3000);
        SongEntity song = new SongEntity(0, 31L, "Dawn", "Lark", 0L, "Morning", 0L, "", 3000L,
                Uri.fromFile(wav).toString(), wav.getPath(), "dawn.wav", wav.length());
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            // The cast to PlayerControllerImpl is what gives access to getPlayer, which the waits
            // below rely on.
            PlayerControllerImpl player = (PlayerControllerImpl) AppEntryPoint.getPlayerController(app);
            MediaItem item = MediaItemsKt.buildMediaItemFromEntity(song);
            ArrayList<MediaItem> list = new ArrayList<>();
            list.add(item);
            player.playPlaylist(list, item);
            // Playback starts asynchronously, so the test waits for isPlaying before opening the
            // screen; the played song must reach history before the list is read.
            waitFor(() -> player.getPlayer().isPlaying());
            assertTrue(player.getPlayer().isPlaying());

            try (ActivityController<? extends Activity> screen = MineScreens.open(main.get(), "/history_song", null)) {
                RecyclerView songs = MineScreens.<HistoryFragment>fragment(screen.get()).requireView().findViewById(R.id.recyclerView);
                // Row 0 stays null until the adapter has bound its first item, so the title is
                // read only after it appears.
                waitFor(() -> row(songs, 0) != null);
                assertEquals("Dawn", ((TextView) row(songs, 0).findViewById(R.id.tvTitle)).getText().toString());
            }
        }
        service.destroy();
    }

    @Test
    public void removesOneSongThenClearsAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MineScreens.freshDatabase();
        for (long id = 1; id <= 2; id++) {
            // Songs 1 and 2 have empty URI, path and file fields because they are only recorded,
            // never played; Wave 2 is recorded last.
            SongEntity song = new SongEntity(1, id, "Wave " + id, "Tern", 0L, "Bay", 0L, "", 1000L, "", "", "", 0L);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> RecordPlayedSongKt.recordPlayedSong(song, cont));
        }
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
             ActivityController<? extends Activity> screen = MineScreens.open(main.get(), "/history_song", null)) {
            HistoryFragment history = MineScreens.fragment(screen.get());
            RecyclerView songs = history.requireView().findViewById(R.id.recyclerView);
            // Both conditions are checked because the adapter can report its item count before row
            // 0 has been laid out.
            waitFor(() -> songs.getAdapter().getItemCount() == 2 && row(songs, 0) != null);

            // Row 0 is Wave 2, the newest entry, so removing it should leave only Wave 1, which
            // the assertion below checks.
            row(songs, 0).findViewById(R.id.ivMore).performClick();
            // Picks the "从历史移除" entry in the dialog that the row's ivMore button opens.
            MineScreens.tapInDialog("从历史移除");
            waitFor(() -> songs.getAdapter().getItemCount() == 1);
            assertEquals("Wave 1", ((TextView) row(songs, 0).findViewById(R.id.tvTitle)).getText().toString());

            // The title layout's second child holds the menu buttons; the last of them is the
            // clear-all action that the toast below confirms.
            ViewGroup menus = (ViewGroup) history.getTitleLayout().getChildAt(1);
            menus.getChildAt(menus.getChildCount() - 1).performClick();
            // The empty-state hint is shown only once the cleared list has reloaded, so its
            // appearance marks the end of the clear.
            waitFor(() -> MineScreens.withText(history.requireView(), "还没有播放记录，去听几首歌吧") != null);
            assertEquals("已清空最近播放", MineScreens.toastText());
            assertTrue(MineScreens.withText(history.requireView(), "还没有播放记录，去听几首歌吧") != null);
        }
        service.destroy();
    }
}
