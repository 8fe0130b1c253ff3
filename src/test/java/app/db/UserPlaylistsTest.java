/*
 * Runs a user playlist through its DAO on a worker thread. It inserts the playlist, adds two
 * songs, renames it and removes one song, then deletes the playlist. It checks that the songs go
 * with it. Each step asserts on counts or names read back through the same DAO, so later steps
 * rely on the state that earlier ones left. A failure in the worker is stored and rethrown on the
 * test thread once the worker has been joined.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.config.MusicDatabaseHolder;
import app.music.entity.SongEntity;
import app.music.entity.UserPlaylistEntity;
import app.music.entity.UserPlaylistSongEntity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user playlist in the app's database: created, filled, renamed, a song removed, then deleted with its songs. */
@RunWith(RobolectricTestRunner.class)
public class UserPlaylistsTest {

    /**
     * Builds a song that differs only by id, so each call gives a distinct song key inside the
     * playlist.
     */
    private static SongEntity song(long id) {
        return new SongEntity(1, id, "Song " + id, "Artist", 0L, "Album", 0L, "", 1000L, "", "", "", 0L);
    }

    @Test
    public void playlistKeepsItsSongsUntilDeleted() throws Exception {
        UserPlaylistDao dao = MusicDatabaseHolder.getDatabase().getUserPlaylistDao();
        Thread worker = new Thread(() -> {   // Room refuses the main thread
            // The returned row id, not the 0 passed in, is the playlist key used by every later
            // call.
            long id = dao.insertPlaylist(new UserPlaylistEntity(0L, "Road", "", 1L));
            ArrayList<UserPlaylistSongEntity> songs = new ArrayList<>();
            songs.add(new UserPlaylistSongEntity(id, song(1L), 10L));
            songs.add(new UserPlaylistSongEntity(id, song(2L), 20L));
            dao.insertSongs(songs);
            assertEquals(2, dao.countSongs(id));

            dao.renamePlaylist(id, "Road trip");
            List<UserPlaylistEntity> all = dao.getAll();
            assertEquals(1, all.size());
            assertEquals("Road trip", all.get(0).name);

            List<UserPlaylistSongEntity> inList = dao.getSongs(id);
            assertEquals(2, inList.size());
            // It removes whichever song getSongs listed first. Only the count dropping from 2 to 1
            // is checked.
            dao.removeSong(id, inList.get(0).song.key);
            assertEquals(1, dao.countSongs(id));

            dao.deletePlaylist(id);
            assertTrue(dao.getAll().isEmpty());
            // Asks for the songs of the playlist that was just deleted. A count of 0 shows its
            // song rows went with it.
            assertEquals(0, dao.countSongs(id));
        });
        Throwable[] failure = new Throwable[1];
        // Set before start(), so even an immediate failure in the worker is recorded.
        worker.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
        worker.start();
        worker.join();
        if (failure[0] != null) throw new AssertionError(failure[0]);
    }
}
