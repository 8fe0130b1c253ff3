/*
 * Checks the liked-songs screen opened at "/like_song" from the main activity. The first test
 * likes two songs through the fragment's own LikeSongProcessor, closes that screen and reopens it.
 * It then checks the count, the newest-first order, and that unliking the top row leaves the
 * other. The second test writes a like row straight to the database before the app starts, unlikes
 * it from the screen, and checks the empty message, the toast and the table.
 */
package mine.like;

import static me.brinobex.music.MineScreens.row;
import static me.brinobex.music.MineScreens.tapInDialog;
import static me.brinobex.music.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;
import app.config.MusicDatabaseHolder;
import app.likesong.LikeSongProcessor;
import app.music.entity.LikeSongEntity;
import app.music.entity.SongEntity;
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
import ui.binding.LikeSongFragmentBinding;

/** The liked-songs screen lists the songs liked, and unliking one in its menu takes it off the list. */
@RunWith(RobolectricTestRunner.class)
public class LikedSongsScreenTest {

    /**
     * Only the id and title vary, so the two songs differ in identity and in the title the rows
     * show.
     */
    private static SongEntity song(long id, String title) {
        return new SongEntity(0, id, title, "Artist", 0L, "Album", 0L, "", 1000L, "", "", "", 0L);
    }

    @Test
    public void listsLikedSongsAndUnlikingRemovesOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MineScreens.freshDatabase();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        // The outer finally destroys the service even when an assertion inside fails.
        try {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            // This first screen only supplies the processor; closing it before reopening means the
            // second screen loads the likes anew.
            try (ActivityController<? extends Activity> first = MineScreens.open(main.get(), "/like_song", null)) {
                // Liked as the song menu's "喜欢" does, through the app's favourites.
                LikeSongProcessor likes = MineScreens.<SongListFragment>fragment(first.get()).likeSongProcessor;
                for (SongEntity song : new SongEntity[] {song(1L, "Ember"), song(2L, "Frost")}) {
                    // runBlocking returns only after toggle finishes, so both likes exist before
                    // the screen closes.
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> likes.toggle(song, cont));
                    Thread.sleep(5);   // newest first goes by the time liked, in milliseconds
                }
            }
            try (ActivityController<? extends Activity> screen = MineScreens.open(main.get(), "/like_song", null)) {
                LikeSongFragmentBinding binding = MineScreens.<SongListFragment>fragment(screen.get()).getBinding();
                waitFor(() -> "播放全部(2)".contentEquals(binding.tvPlayAll.getText()));
                assertEquals("播放全部(2)", binding.tvPlayAll.getText().toString());
                // Frost was liked last, so newest-first puts it at row 0.
                assertEquals("Frost", title(binding, 0));

                // Unlikes the top row, Frost, through its menu.
                row(binding.recyclerView, 0).findViewById(R.id.ivMore).performClick();
                tapInDialog("取消喜欢");
                waitFor(() -> "播放全部(1)".contentEquals(binding.tvPlayAll.getText()));
                assertEquals("播放全部(1)", binding.tvPlayAll.getText().toString());
                // With Frost gone, Ember moves up to row 0 and the count drops to 1.
                assertEquals("Ember", title(binding, 0));
            }
        }
        } finally {
            service.destroy();
        }
    }

    @Test
    public void aSongLikedInAnEarlierRunCanBeUnliked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MineScreens.freshDatabase();
        // Stored by an earlier run of the app, before this one loads its liked songs.
        MineScreens.io(() -> {
            MusicDatabaseHolder.getDatabase().getLikeDao().insert(
                    new LikeSongEntity(5L, 0, "Cinder", "Artist", "Album", "", 1000L, "", "", "", 0L, 1L));
            return null;
        });
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
             ActivityController<? extends Activity> screen = MineScreens.open(main.get(), "/like_song", null)) {
            LikeSongFragmentBinding binding = MineScreens.<SongListFragment>fragment(screen.get()).getBinding();
            // Waits until the stored row is listed before opening its menu.
            waitFor(() -> row(binding.recyclerView, 0) != null);
            row(binding.recyclerView, 0).findViewById(R.id.ivMore).performClick();
            tapInDialog("取消喜欢");
            // The empty-state text appearing shows the list emptied after the unlike.
            waitFor(() -> MineScreens.withText(binding.getRoot(), "还没有喜欢的音乐，去歌曲菜单里点击「喜欢」吧") != null);
            assertEquals("已取消喜欢", MineScreens.toastText());
            // Reading the DAO through io confirms that the delete reached the database, not only
            // the list.
            assertEquals(0, MineScreens.io(() -> MusicDatabaseHolder.getDatabase().getLikeDao().getAll()).size());
        }
        service.destroy();
    }

    /**
     * Reads the title text of the row at the given position; the row must already be laid out, or
     * findViewById is called on null.
     */
    private static String title(LikeSongFragmentBinding binding, int position) {
        return ((TextView) row(binding.recyclerView, position).findViewById(R.id.tvTitle)).getText().toString();
    }
}
