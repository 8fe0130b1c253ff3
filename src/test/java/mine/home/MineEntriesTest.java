/*
 * Clicks each library entry on the Mine tab in turn and checks which fragment class the resulting
 * screen shows. Each table row holds a label, the view to click and the expected fragment class
 * name. Mismatches and exceptions are collected rather than thrown, so one run reports every
 * broken entry. The final assertion passes only on an empty list, and its message joins all the
 * failures.
 */
package mine.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import me.brinobex.music.MineScreens;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import ui.binding.MineBinding;

/** Each library entry of the Mine tab opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MineEntriesTest {

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        List<String> failures = new ArrayList<>();
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            MineBinding binding = MineScreens.<MineFragment>mineTab(main.get()).getBinding();
            Object[][] entries = {
                {"statLike", binding.statLike, "mine.like.SongListFragment"},
                {"entryLike", binding.entryLike, "mine.like.SongListFragment"},
                {"entryRecent", binding.entryRecent, "app.fragment.HistoryFragment"},
                {"statLocal", binding.statLocal, "music.local.LocalMusicFragment"},
                {"entryLocal", binding.entryLocal, "music.local.LocalMusicFragment"},
                {"entryDownload", binding.entryDownload, "app.ui.download.DownloadEmptyFragment"},
                {"btnImportPlaylist", binding.btnImportPlaylist, "app.mine.playlist.ImportFragment"},
            };
            // Each pass clicks on the main activity and then closes the started screen, so every
            // entry starts from the same Mine tab.
            for (Object[] entry : entries) {
                ((View) entry[1]).performClick();
                try (ActivityController<? extends Activity> screen = MineScreens.start(main.get())) {
                    Object shown = MineScreens.fragment(screen.get());
                    // A screen with no fragment is recorded as "nothing" rather than failing on
                    // getClass.
                    String opened = shown == null ? "nothing" : shown.getClass().getName();
                    if (!opened.equals(entry[2])) failures.add(entry[0] + " opened " + opened);
                } catch (Throwable e) {
                    // Catching Throwable also catches AssertionError and other errors, so one
                    // broken entry does not stop the rest from being checked.
                    failures.add(entry[0] + ": " + e);
                }
            }
        }
        service.destroy();
        // The service is destroyed before this assertion, so it runs whether or not entries
        // failed.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
