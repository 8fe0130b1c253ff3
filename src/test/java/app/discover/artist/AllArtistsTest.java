/*
 * Drives the all-artists screen against a local music-site server seeded with four songs by three
 * singers. Tapping the second platform chip loads the singers into a three-column grid, and the
 * title shows their count. Typing a keyword narrows the list, and tapping a tile starts a search
 * carrying the singer's name. Clearing the keyword brings back all three.
 */
package app.discover.artist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.recyclerview.widget.GridLayoutManager;
import app.lx.LxArtist;
import binding.ListAdapter;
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
import server.MusicSourceStandIn;

/** All artists (/artist/all): a platform's singers in a grid, filtered by a keyword. */
@RunWith(RobolectricTestRunner.class)
public class AllArtistsTest {

    /**
     * Reads the names straight from the adapter currently held by resultsAdapter, so it reflects
     * filtering without going through the views.
     */
    private static List<String> names(SearchFragment page) {
        List<String> names = new ArrayList<>();
        for (Object artist : ((ListAdapter<?>) page.resultsAdapter.getValue()).items) {
            names.add(((LxArtist) artist).name);
        }
        return names;
    }

    @Test
    public void kugouSingersShowInAGridAndAKeywordFiltersThem() throws Exception {
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(RuntimeEnvironment.getApplication());
        try (MusicSourceStandIn site = new MusicSourceStandIn();
             ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
             ActivityController<? extends Activity> screen = MineScreens.open(main.get(), "/artist/all", null)) {
            // The first singer gets two songs and the others one each, which fixes the order
            // asserted below.
            site.addSong("s1", "晴天", "周杰伦", "叶惠美", 269);
            site.addSong("s2", "七里香", "周杰伦", "七里香", 299);
            site.addSong("s3", "江南", "林俊杰", "第二天堂", 267);
            // The ampersands let the test check that names come back decoded.
            site.addSong("s4", "Cat & Mouse", "Tom & Jerry", "Cartoons", 221);
            SearchFragment page = MineScreens.fragment(screen.get());

            // The Kugou chip loads that platform's singers, most songs first, their names HTML-decoded.
            page.getBinding().platformContainer.getChildAt(1).performClick();
            // Loading is asynchronous, so this polls until all three singers are present.
            MineScreens.waitFor(() -> names(page).size() == 3);
            assertEquals(List.of("周杰伦", "林俊杰", "Tom & Jerry"), names(page));
            assertEquals("3 位", page.titleView.getText().toString());
            // The grid has three columns.
            assertEquals(3, ((GridLayoutManager) page.getBinding().list.getLayoutManager()).getSpanCount());
            assertNotNull(MineScreens.withText(MineScreens.row(page.getBinding().list, 0), "周杰伦"));

            // The keyword has spaces around it, so filtering must trim it to still match one
            // singer.
            page.getBinding().searchInput.setText(" 林 ");
            // Asserted right after setText without waiting, so the filtering must happen
            // synchronously.
            assertEquals(List.of("林俊杰"), names(page));
            // A singer's tile searches for the singer.
            MineScreens.row(page.getBinding().list, 0).performClick();
            // The search screen is not launched. The recorded intent is checked for the singer's
            // name in "keywords".
            assertEquals("林俊杰", shadowOf(screen.get()).getNextStartedActivity().getStringExtra("keywords"));
            page.getBinding().searchInput.setText("");
            assertEquals(3, names(page).size());
        }
        service.destroy();
    }
}
