/*
 * Opens the playlist square at "/playlist/square" and checks that its platform chips, view pager
 * and view model stay in step both ways. There is one chip and one pager page per entry of
 * MusicSources.sources. A chip click moves the pager, and a pager move updates pageIndex and the
 * selected chip. The tag-strip part checks the horizontal layout, that the first chip reads
 * PlaylistTag.DEFAULT's name, and that clicking it sets the view model's selection and marks the
 * chip selected.
 */
package playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.plugin.MusicSources;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.shadows.ShadowLooper;
import tag.PlaylistTag;

/** The playlist square (/playlist/square): a chip per platform turns its page; the tag strip marks the chosen tag. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistSquareTest {

    @Test
    public void platformChipsTurnThePagesAndTheTagStripShowsTheChosenTag() throws Exception {
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(RuntimeEnvironment.getApplication());
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
             ActivityController<? extends Activity> screen = MineScreens.open(main.get(), "/playlist/square", null)) {
            HomeFragment square = MineScreens.fragment(screen.get());
            // Chip count and page count both equal the number of sources, so index 2 below needs
            // at least three sources.
            assertEquals(MusicSources.sources.size(), square.getBinding().platformLayout.getChildCount());
            assertEquals(MusicSources.sources.size(), square.getBinding().viewPager.getAdapter().getItemCount());

            // The third platform's chip turns the pager to its page.
            square.getBinding().platformLayout.getChildAt(2).performClick();
            MineScreens.waitFor(() -> square.getBinding().viewPager.getCurrentItem() == 2);
            assertEquals(2, square.getBinding().viewPager.getCurrentItem());
            // The view model's pageIndex follows the pager, not only the chip.
            assertEquals(2, (int) square.getViewModel().pageIndex.getValue());
            assertTrue(square.getBinding().platformLayout.getChildAt(2).isSelected());

            // A swipe back to the first page moves the chip with it.
            square.getBinding().viewPager.setCurrentItem(0, false);
            // setCurrentItem with smoothScroll false jumps without animation; idling 300 ms lets
            // the page-change callbacks run before the checks.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            assertEquals(0, (int) square.getViewModel().pageIndex.getValue());
            assertTrue(square.getBinding().platformLayout.getChildAt(0).isSelected());

            // The tag strip runs across the screen and shows the chosen tag as selected.
            assertEquals(LinearLayoutManager.HORIZONTAL,
                    ((LinearLayoutManager) square.getBinding().tagList.getLayoutManager()).getOrientation());
            // Row 0 of the tag strip is itself the TextView chip, so it is cast directly below.
            View chip = MineScreens.row(square.getBinding().tagList, 0);
            assertEquals(PlaylistTag.DEFAULT.getName(), ((TextView) chip).getText().toString());
            chip.performClick();
            // Runs the click's posted work so the selection and the chip's state are updated.
            ShadowLooper.idleMainLooper();
            assertEquals(PlaylistTag.DEFAULT, square.getViewModel().selection.getValue());
            // Row 0 is read again after the click and idle, so the check sees the chip as it is
            // now.
            assertTrue(MineScreens.row(square.getBinding().tagList, 0).isSelected());
        }
        service.destroy();
    }
}
