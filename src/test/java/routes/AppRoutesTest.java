/*
 * Robolectric test that dispatches every path in ROUTES from one MainActivity and checks which
 * screen opens. Each started intent is built into its activity. If that activity is a
 * FragmentActivity whose own class is not the expected name, the fragment in android.R.id.primary
 * is compared instead. Failures are collected rather than thrown, so one run reports every route
 * that broke, one per line, in the final assertion's message.
 */
package routes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.router.RouteRequest;
import app.router.Router;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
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

/** Each registered route, asked for by its path as the screens ask, opens its screen from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppRoutesTest {
    /**
     * Each pair holds a route path and the expected class name: either the activity itself or the
     * fragment it hosts in android.R.id.primary.
     */
    private static final String[][] ROUTES = {
        {"/account", "account.ui.AccountFragment"},
        {"/artist/all", "app.discover.artist.SearchFragment"},
        {"/playlist/detail", "playlistdetail.PlaylistDetailPage"},
        {"/playlist/square", "playlist.HomeFragment"},
        {"/ranking", "app.home2.HomeFragment"},
        {"/playing_folia", "me.brinobex.music.main.playing.FoliaPlayingActivity"},
        {"/playing", "me.brinobex.music.main.playing.PlayingActivity"},
        {"/settings", "me.brinobex.music.main.SettingsActivity"},
        {"/download_song", "app.ui.download.DownloadEmptyFragment"},
        {"/history_song", "app.fragment.HistoryFragment"},
        {"/like_song", "mine.like.SongListFragment"},
        {"/local_music", "music.local.LocalMusicFragment"},
        {"/playlist/platform_import", "app.mine.playlist.PlatformImportFragment"},
        {"/playlist/import", "app.mine.playlist.ImportFragment"},
        {"/my_playlist/detail", "app.mine.playlist.PlaylistDetailFragment"},
        {"/plugin/detail", "app.plugin.ui.PluginDetailFragment"},
        {"/plugin", "app.plugin.ui.PluginListFragment"},
        {"/plugin/guide", "app.plugin.ui.PluginGuideFragment"},
        {"/plugin/source_switch", "app.plugin.ui.StrategySettingsFragment"},
        {"/search", "search.SearchFragment"},
        {"/sound_effect", "app.effect.EqualizerFragment"},
        {"/wallpaper", "app.wallpaper.WallpaperFragment"},
    };

    @Test
    public void eachRouteOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        List<String> failures = new ArrayList<>();
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = main.get();
            // All routes go through the same activity. getNextStartedActivity removes the intent
            // it returns, so each route sees only its own.
            for (String[] route : ROUTES) {
                RouteRequest.Builder request = Router.requestBuilder(activity);
                request.uri = Uri.parse(route[0]);
                request.dispatch();
                Intent started = shadowOf(activity).getNextStartedActivity();
                // A null intent means dispatching the path started no activity.
                if (started == null) {
                    failures.add(route[0] + ": nothing started");
                    continue;
                }
                // The screen activity is closed after each route, so screens do not pile up across
                // the loop.
                try (ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup()) {
                    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                    Activity shown = screen.get();
                    String opened = shown.getClass().getName();
                    // An activity that already matches passes as it is. For example, "/playing"
                    // expects PlayingActivity itself, while "/search" is matched by the fragment
                    // its host shows.
                    if (shown instanceof FragmentActivity && !opened.equals(route[1])) {
                        Fragment fragment = ((FragmentActivity) shown).getSupportFragmentManager()
                                .findFragmentById(android.R.id.primary);
                        // A host with nothing in android.R.id.primary is reported as "no
                        // fragment".
                        opened = fragment == null ? "no fragment" : fragment.getClass().getName();
                    }
                    if (!opened.equals(route[1])) {
                        failures.add(route[0] + ": opened " + opened);
                    }
                } catch (Throwable e) {
                    // The whole cause chain is appended, as in "/x: A <- B", so the root error
                    // appears in the report and not just its wrapper.
                    StringBuilder cause = new StringBuilder(route[0] + ": " + e);
                    for (Throwable c = e.getCause(); c != null; c = c.getCause()) cause.append(" <- ").append(c);
                    failures.add(cause.toString());
                    e.printStackTrace();
                }
            }
        }
        // The service is destroyed only after MainActivity has closed.
        service.destroy();
        // Expects zero failures; the message lists each one on its own line.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
