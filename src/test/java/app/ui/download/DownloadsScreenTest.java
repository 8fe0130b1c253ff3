/*
 * Puts one download record into the database, opens the "/download_song" route from the main
 * screen and checks that its list shows exactly that record's song title. The record is written
 * through MineScreens.io before any screen starts, so the list's first load can already see it.
 * The playback service is connected before the screens open and destroyed after both have closed.
 */
package app.ui.download;

import static me.brinobex.music.MineScreens.io;
import static me.brinobex.music.MineScreens.row;
import static me.brinobex.music.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.config.MusicDatabaseHolder;
import app.music.entity.DownloadSongEntity;
import app.music.entity.SongEntity;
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

/** The downloads screen lists the songs the download records name. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {

    @Test
    public void listsTheDownloadRecords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The expected count of exactly 1 below holds only if this call leaves no other download
        // rows behind.
        MineScreens.freshDatabase();
        // Only the title is checked on screen; the other constructor values just fill out the
        // entity.
        SongEntity song = new SongEntity(1, 9L, "Harbour Lights", "Pilot", 0L, "Docks", 0L, "", 1000L, "",
                "/sdcard/Music/Tunebox/harbour.mp3", "harbour.mp3", 10L);
        io(() -> {
            // The song is wrapped with a quality string and a number and inserted through the DAO
            // inside io, whose callback returns null because it must yield a value.
            MusicDatabaseHolder.getDatabase().getDownloadSongDao().insert(new DownloadSongEntity(song, "high", 1L));
            return null;
        });
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
             ActivityController<? extends Activity> screen = MineScreens.open(main.get(), "/download_song", null)) {
            RecyclerView songs = MineScreens.<DownloadEmptyFragment>fragment(screen.get()).requireView().findViewById(R.id.recyclerView);
            // The adapter fills after the screen opens, so the test waits for row 0 to exist
            // before it counts items.
            waitFor(() -> row(songs, 0) != null);
            assertEquals(1, songs.getAdapter().getItemCount());
            assertEquals("Harbour Lights", ((TextView) row(songs, 0).findViewById(R.id.tvTitle)).getText().toString());
        }
        service.destroy();
    }
}
