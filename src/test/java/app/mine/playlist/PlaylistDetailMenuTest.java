/*
 * Seeds a fresh database with one user playlist holding two songs and opens that playlist's detail
 * screen by router path, passing the generated id and the name as extras. It then removes the
 * first row's song through its more button and deletes the playlist through the last button of the
 * title bar. After each action it checks the list adapter and also queries the DAO, so the screen
 * and the stored rows must agree. The playback service is connected before the screens are built
 * and destroyed after both activity controllers close.
 */
package app.mine.playlist;

import static me.brinobex.music.MineScreens.io;
import static me.brinobex.music.MineScreens.row;
import static me.brinobex.music.MineScreens.tapInDialog;
import static me.brinobex.music.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.config.MusicDatabaseHolder;
import app.db.UserPlaylistDao;
import app.music.entity.SongEntity;
import app.music.entity.UserPlaylistEntity;
import app.music.entity.UserPlaylistSongEntity;
import java.util.ArrayList;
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

/** My playlist's detail screen: a song's "从歌单移除" takes it off; the title menu's "删除歌单" deletes the playlist and closes. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistDetailMenuTest {

    /**
     * Only the id and title differ between the two seeded songs; every other constructor argument
     * is fixed.
     */
    private static SongEntity song(long id, String title) {
        return new SongEntity(1, id, title, "Gull", 0L, "Pier", 0L, "", 1000L, "", "", "", 0L);
    }

    @Test
    public void removesASongThenDeletesThePlaylist() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MineScreens.freshDatabase();
        UserPlaylistDao dao = MusicDatabaseHolder.getDatabase().getUserPlaylistDao();
        // The playlist row and its two song rows are written inside io, and the generated playlist
        // id is returned for the intent extras and the later count and delete checks.
        long id = io(() -> {
            long playlist = dao.insertPlaylist(new UserPlaylistEntity(0L, "Pier", "", 1L));
            ArrayList<UserPlaylistSongEntity> songs = new ArrayList<>();
            songs.add(new UserPlaylistSongEntity(playlist, song(1L, "Salt"), 10L));
            songs.add(new UserPlaylistSongEntity(playlist, song(2L, "Spray"), 20L));
            dao.insertSongs(songs);
            return playlist;
        });
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
             ActivityController<? extends Activity> screen = MineScreens.open(main.get(), "/my_playlist/detail",
                     new Intent().putExtra("playlistId", id).putExtra("name", "Pier"))) {
            PlaylistDetailFragment detail = MineScreens.fragment(screen.get());
            RecyclerView list = detail.requireView().findViewById(R.id.recyclerView);
            // Both the count and a bound second row are required, because title(list, 1) reads
            // that row's view on the next line.
            waitFor(() -> list.getAdapter().getItemCount() == 2 && row(list, 1) != null);
            // The second title is saved before removing row 0; after removal the one remaining row
            // must show it, which proves the right song went without depending on the list's sort
            // order.
            String kept = title(list, 1);

            row(list, 0).findViewById(R.id.ivMore).performClick();
            tapInDialog("从歌单移除");
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(kept, title(list, 0));
            // The DAO count confirms the removal reached the database, not only the adapter.
            assertEquals(1, (int) io(() -> dao.countSongs(id)));

            // Child 1 of the title layout is used as the group of menu buttons, and its last child
            // is the one that opens the delete entry.
            ViewGroup menus = (ViewGroup) detail.getTitleLayout().getChildAt(1);
            menus.getChildAt(menus.getChildCount() - 1).performClick();
            tapInDialog("删除歌单");
            // Delete takes two taps: the menu entry, then the confirmation button.
            tapInDialog("删除");
            waitFor(() -> screen.get().isFinishing());
            assertTrue(screen.get().isFinishing());
            // Only one playlist was seeded, so an empty getAll means that playlist is gone.
            assertTrue(io(() -> dao.getAll()).isEmpty());
        }
        service.destroy();
    }

    /**
     * The caller must already have waited for the row at this position to be bound.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvTitle)).getText().toString();
    }
}
