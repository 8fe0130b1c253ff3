/*
 * Opens the search screen by dispatching a "/search" route request from MainActivity, then builds
 * the activity that Robolectric recorded as started. It types a keyword padded with spaces and
 * presses search. It then waits in real time for the host from RemoteHostStandIn.startForApp to
 * receive a report. Exactly one report must arrive, typed "search", carrying the trimmed keyword
 * and an os_version that begins with "Android ".
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import app.router.RouteRequest;
import app.router.Router;
import java.util.concurrent.TimeUnit;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import search.SearchFragment;
import server.RemoteHostStandIn;

/** Usage stats: a search from the search screen reports its keyword to the stats endpoint. */
@RunWith(RobolectricTestRunner.class)
public class StatsReportTest {

    @Test
    public void searchReportsItsKeyword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (RemoteHostStandIn hosts = RemoteHostStandIn.startForApp();
             ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Dispatching only records a started intent under Robolectric; the test then builds
            // that activity itself from the intent's component class name, passing the intent
            // along.
            RouteRequest.Builder request = Router.requestBuilder(main.get());
            request.uri = Uri.parse("/search");
            request.dispatch();
            Intent started = shadowOf(main.get()).getNextStartedActivity();
            try (ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup()) {
                // Half a second of looper time lets the fragment attach before it is looked up in
                // android.R.id.primary.
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                SearchFragment search = (SearchFragment) ((FragmentActivity) screen.get()).getSupportFragmentManager()
                        .findFragmentById(android.R.id.primary);
                // The spaces around the keyword are there to check that the report carries "晴天"
                // trimmed.
                search.getSearchInput().text.setText("  晴天 ");
                search.searchButtonView().performClick();
                // Sleeps up to 1000 × 20 ms without idling the looper, and stops as soon as any
                // report has arrived.
                for (int i = 0; i < 1000 && hosts.reports.isEmpty(); i++) {
                    Thread.sleep(20);
                }
                assertEquals(1, hosts.reports.size());
                // Each report is a JSON string; type, keyword and os_version are read from it as
                // fields.
                JSONObject report = new JSONObject(hosts.reports.get(0));
                assertEquals("search", report.getString("type"));
                assertEquals("晴天", report.getString("keyword"));
                assertTrue(report.getString("os_version").startsWith("Android "));
            }
        } finally {
            service.destroy();
        }
    }
}
