/*
 * Checks the download table through its DAO, on a worker thread. Two inserts for the same song
 * leave one row that holds the later quality, and the unique-id query returns that song's key.
 * Deleting by that key empties the table.
 */
package app.db;

import static org.junit.Assert.assertEquals;

import app.config.MusicDatabaseHolder;
import app.music.entity.DownloadSongEntity;
import app.music.entity.SongEntity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Download records in the app's database: a song downloaded twice keeps one record, and a record can be removed by its key. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRecordsTest {

    @Test
    public void recordsAreKeyedBySong() throws Exception {
        DownloadSongDao dao = MusicDatabaseHolder.getDatabase().getDownloadSongDao();
        SongEntity song = new SongEntity(1, 5L, "Song", "Artist", 0L, "Album", 0L, "", 1000L, "", "/music/song.mp3", "song.mp3", 10L);
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {   // Room refuses the main thread
            dao.insert(new DownloadSongEntity(song, "standard", 1L));
            // This is the same song as the row above, so it replaces that row instead of adding
            // one. The asserted "high" shows that the later write wins.
            dao.insert(new DownloadSongEntity(song, "high", 2L));
            List<DownloadSongEntity> all = dao.getAll();
            assertEquals(1, all.size());
            assertEquals("high", all.get(0).quality);
            assertEquals(List.of(song.key), dao.getUniqueIds());

            dao.delete(song.key);
            assertEquals(0, dao.count());
        });
        worker.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
        worker.start();
        worker.join();
        if (failure[0] != null) throw new AssertionError(failure[0]);
    }
}
