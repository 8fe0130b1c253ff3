/*
 * Drives the main screen against the host from RemoteHostStandIn.startForApp, which serves text
 * files, and checks two server texts. One test serves an announcement and dismisses its dialog on
 * a first MainActivity. It then starts a second one, waits until the host has been asked for the
 * file twice, and checks that the dialog was shown only once in all. The other test serves a
 * notice file and waits for the home fragment's rolling text to become visible and rolling. Both
 * poll with waitFor, which alternates real sleeps with main-looper time so that network work and
 * UI posts both move on.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.home.HomeFragment;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.RemoteHostStandIn;

/** The server's texts on the main screen: the announcement (shown once per text) and the home page's rolling notice. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {

    /**
     * Polls up to 1000 rounds, each sleeping 20 ms of real time and advancing the main looper by
     * 10 ms, so it waits about 20 seconds at most; a final check fails with the given label if the
     * condition never held.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Counts every dialog shown during the test, whether still showing or dismissed, whose
     * tvContent text equals the given text; dialogs without that view are skipped.
     */
    private static int announcementsShown(String text) {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView content = dialog.findViewById(R.id.tvContent);
            if (content != null && text.equals(content.getText().toString())) count++;
        }
        return count;
    }

    /**
     * Looks only at the most recent dialog, and only while it is still showing.
     */
    private static boolean announcementShowing(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return false;
        TextView content = dialog.findViewById(R.id.tvContent);
        return content != null && text.equals(content.getText().toString());
    }

    @Test
    public void announcementShowsOnlyOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (RemoteHostStandIn hosts = RemoteHostStandIn.startForApp()) {
            hosts.putFile("/announcement.txt", "今晚十点维护");
            try (ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup()) {
                waitFor("announcement", () -> announcementShowing("今晚十点维护"));
                // The latest dialog is the announcement just matched; clicking its btnCancel must
                // dismiss it, which the next assertion checks.
                ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();   // "知道了"
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
            try (ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup()) {
                // A request count of 2 shows that the second activity fetched the same text again,
                // so a missing second dialog comes from the screen skipping a text it has seen,
                // not from a fetch that never ran; the extra second of looper time gives a late
                // dialog the chance to appear before counting.
                waitFor("asked again", () -> hosts.requestCount("/announcement.txt") == 2);
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                assertEquals(1, announcementsShown("今晚十点维护"));
            }
        } finally {
            service.destroy();
        }
    }

    @Test
    public void homePageRollsTheServersNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (RemoteHostStandIn hosts = RemoteHostStandIn.startForApp()) {
            // The file mixes a "prefix = " key-value line with plain lines; the test checks only
            // that the notice shows and rolls, not the text built from it.
            hosts.putFile("/rolltext.txt", "prefix = 【通知】\n欢迎使用\n新版上线");
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // The home fragment is looked up again on each poll because home returns null until a
            // HomeFragment with a view exists.
            waitFor("home page", () -> home(main.get()) != null);
            HomeFragment home = home(main.get());
            waitFor("notice shown", () -> home.getBinding().rollText.getVisibility() == View.VISIBLE);
            assertTrue(home.getBinding().rollText.rolling);
            main.close();
        } finally {
            service.destroy();
            KeyValueParser.cachedResult = null;   // the parsed notice is process state, which outlives one test here
        }
    }

    /**
     * Returns the first HomeFragment that already has a view, or null, so callers can poll until
     * it has been created.
     */
    private static HomeFragment home(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment && fragment.getView() != null) return (HomeFragment) fragment;
        }
        return null;
    }
}
