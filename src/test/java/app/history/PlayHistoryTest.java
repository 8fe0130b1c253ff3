/*
 * Checks that recordPlayedSong writes to the Room history table, and that HistoryDao.getPage
 * returns entries newest first with a play time stamped when the song was recorded. Both helpers
 * wrap Kotlin suspend functions in runBlocking so the test can call them synchronously.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.config.MusicDatabaseHolder;
import app.db.HistoryDao;
import app.music.entity.HistorySongEntity;
import app.music.entity.SongEntity;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A played song is recorded into the play history, newest first and stamped with the time it played. */
@RunWith(RobolectricTestRunner.class)
public class PlayHistoryTest {

    private static void record(SongEntity song) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> RecordPlayedSongKt.recordPlayedSong(song, continuation));
    }

    @SuppressWarnings("unchecked")
    private static List<HistorySongEntity> firstPage() throws InterruptedException {
        HistoryDao dao = MusicDatabaseHolder.getDatabase().getHistoryDao();
        // getPage runs under withContext on Dispatchers.IO. runBlocking returns Object when called
        // from Java, so the unchecked cast is needed.
        return (List<HistorySongEntity>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> BuildersKt.withContext(Dispatchers.getIO(), (s, c) -> dao.getPage(50), continuation));
    }

    @Test
    public void playedSongsAreRecordedNewestFirst() throws Exception {
        // Taken before the first record, so any play time stamped by recordPlayedSong has to be at
        // least this value.
        long before = System.currentTimeMillis();
        record(new SongEntity(1, 1L, "First", "Artist", 0L, "Album", 0L, "", 1000L, "", "", "", 0L));
        // A 5 ms gap keeps the two play times distinct, so the newest-first order checked below is
        // unambiguous.
        Thread.sleep(5);
        record(new SongEntity(1, 2L, "Second", "Artist", 0L, "Album", 0L, "", 1000L, "", "", "", 0L));

        List<HistorySongEntity> page = firstPage();
        assertEquals(2, page.size());
        assertEquals(2L, page.get(0).song.songId);
        assertEquals(1L, page.get(1).song.songId);
        assertTrue(page.get(1).playTime >= before);
    }
}
