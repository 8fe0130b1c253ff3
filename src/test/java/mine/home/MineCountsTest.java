/*
 * Seeds each source the Mine tab counts, then opens the main activity and checks the numbers
 * shown. The sources are two rows in a test media store, one liked song, one played-song record
 * and one download row. All seeding happens before the activity starts, so the tab reads data that
 * is already written. The same SongEntity feeds the like, history and download stores, so each of
 * those counts is 1, while the local count is 2.
 */
package mine.home;

import static me.brinobex.music.MineScreens.io;
import static me.brinobex.music.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.provider.MediaStore;
import app.config.MusicDatabaseHolder;
import app.history.RecordPlayedSongKt;
import app.likesong.LikeSongProcessor;
import app.music.entity.DownloadSongEntity;
import app.music.entity.SongEntity;
import java.io.File;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import me.brinobex.music.MineScreens;
import me.brinobex.music.MusicApplication;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import music.local.MediaStoreRows;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import ui.binding.MineBinding;

/** The Mine tab counts the liked, local, recently played and downloaded songs. */
@RunWith(RobolectricTestRunner.class)
public class MineCountsTest {

    @Test
    public void countsEachLibrary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts from an empty app database, so each count comes only from the rows seeded below.
        MineScreens.freshDatabase();
        // Registers MediaStoreRows under the MediaStore authority, so the inserts below and the
        // app's own queries both reach its in-memory table.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        for (String title : new String[] {"Reed", "Rush"}) {
            // Writes a real WAV file 61000 ms long, the same length as the DURATION column set
            // below.
            File file = MineScreens.wav(new File(app.getExternalFilesDir(null), "Music/" + title + ".wav"), 61000);
            ContentValues row = new ContentValues();
            row.put(MediaStore.Audio.Media.TITLE, title);
            row.put(MediaStore.Audio.Media.DATA, file.getPath());
            row.put(MediaStore.Audio.Media.SIZE, file.length());
            row.put(MediaStore.Audio.Media.DURATION, 61000);
            app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        }
        SongEntity song = new SongEntity(1, 77L, "Marsh", "Heron", 0L, "Fen", 0L, "", 1000L, "", "/sdcard/Music/marsh.mp3", "marsh.mp3", 10L);
        // The application's databaseService is used as the LikeSongProcessor, so the like goes
        // through the app's own path.
        LikeSongProcessor likes = ((MusicApplication) app).databaseService;
        // runBlocking bridges to the Kotlin suspend function from Java: the lambda passes its
        // continuation on and the call returns only when toggle finishes. On a fresh database,
        // toggling likes the song.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> likes.toggle(song, cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> RecordPlayedSongKt.recordPlayedSong(song, cont));
        // The lambda returns null because io expects a value-returning block.
        io(() -> {
            MusicDatabaseHolder.getDatabase().getDownloadSongDao().insert(new DownloadSongEntity(song, "high", 1L));
            return null;
        });

        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            MineFragment mine = MineScreens.mineTab(main.get());
            MineBinding binding = mine.getBinding();
            // Waits only for the download count; the other fields are asserted directly after it,
            // so they must be filled by then too.
            waitFor(() -> "1".contentEquals(binding.tvEntryDownload.getText()));
            // Stat fields carry the "首" suffix after the number, while entry fields show the bare
            // number.
            assertEquals("1 首", binding.tvStatLike.getText().toString());
            assertEquals("1", binding.tvEntryLike.getText().toString());
            assertEquals("2 首", binding.tvStatLocal.getText().toString());
            assertEquals("2 首", binding.tvEntryLocal.getText().toString());
            assertEquals("1", binding.tvEntryRecent.getText().toString());
            assertEquals("1", binding.tvEntryDownload.getText().toString());
        }
        service.destroy();
    }
}
