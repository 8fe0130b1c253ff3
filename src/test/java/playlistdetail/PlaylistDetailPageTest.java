/*
 * Robolectric tests of the online playlist screen, reached through the router from MainActivity
 * with the playlist id as a long "id" extra. start() loads the music API with one playlist of two
 * songs and a lyric for the first song. open() binds the playback service, sets up MainActivity,
 * dispatches the route, builds whichever activity the router started, and returns the page
 * fragment held in android.R.id.primary. Results arrive asynchronously, so tests poll with
 * waitFor, which drives the main looper between checks, and use hasText to search the view tree
 * for visible text. close() releases the screen, then MainActivity and the service, then both
 * servers, and finally clears the saved database.
 */
package playlistdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.player.AppEntryPoint;
import app.player.PlayMode;
import app.player.PlayState;
import app.player.PlayerControllerImpl;
import app.router.RouteRequest;
import app.router.Router;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import me.brinobex.music.LocalSongFiles;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.R;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.main.playing.PlayingActivity;
import me.brinobex.music.service.MusicService;
import me.brinobex.music.widget.PlayBar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import server.MusicApiStandIn;
import server.RemoteHostStandIn;

/**
 * An online playlist's page (/playlist/detail, the playlist id in the "id" extra): its info and songs from the
 * music API, and play all, which plays the first song and opens the player with its lyric.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistDetailPageTest {

    /**
     * Polls at most 1000 rounds. Each round advances the main looper by 100 ms and sleeps 20 ms so
     * background threads can post their results. The final assertTrue fails with the description
     * if the condition never held, so a stalled load fails with a message after about 20 s instead
     * of hanging.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Depth-first search for a shown TextView whose text contains the substring. isShown also
     * checks the ancestors, so text in a hidden branch never matches.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private RemoteHostStandIn hosts;
    private MusicApiStandIn api;
    /**
     * Held so close() can destroy the service that open() bound.
     */
    private ServiceController<MusicService> service;
    private ActivityController<MainActivity> main;
    /**
     * The concrete class comes from the intent the router started, hence the wildcard type.
     */
    private ActivityController<? extends Activity> screen;

    @Before
    public void start() throws Exception {
        hosts = RemoteHostStandIn.startForApp();
        api = new MusicApiStandIn();
        // Playlist 3778678 has a name, a creator, a numeric value, a description and two tags; the
        // first test reads the name and creator back from the header.
        api.addPlaylist(3778678L, "夜跑歌单", "跑者小林", 1234567L, "晚上跑步听的歌", "运动", "流行");
        // Both songs are added under the same playlist id, so the header count reads "(2)".
        api.addSong(3778678L, 1001L, "晴天", "周杰伦", "叶惠美", 269000L);
        api.addSong(3778678L, 1002L, "江南", "林俊杰", "第二天堂", 267000L);
        // Only song 1001 gets a lyric, as two timestamped LRC lines, so the player test expects
        // exactly two parsed lines with this text first.
        api.setLyric(1001L, "[00:00.00]故事的小黄花\n[00:03.00]从出生那年就飘着\n");
    }

    @After
    public void close() throws InterruptedException {
        // screen and main stay null when a test fails before open() reaches them, so each is
        // closed only if set.
        if (screen != null) {
            screen.close();
        }
        if (main != null) {
            main.close();
            service.destroy();
        }
        // api and hosts are always set by start(), so they need no check.
        api.close();
        hosts.close();
        LocalSongFiles.clearDatabase();   // the played queue is saved
    }

    /** Opens the page by its route from MainActivity, with the playlist id as its callers pass it. */
    private PlaylistDetailPage open(long playlistId) throws Exception {
        service = PlaybackServiceBinding.connect(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        RouteRequest.Builder request = Router.requestBuilder(main.get());
        request.uri = Uri.parse("/playlist/detail");
        // The id is put as a long, the way the page's callers pass it.
        request.intent.putExtra("id", playlistId);
        request.dispatch();
        // Robolectric records started activities without launching them, so the route's intent is
        // taken from MainActivity's shadow and its activity is built by hand from the component
        // class name.
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        screen = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
        // Gives the page time to attach and begin its load before the fragment is looked up.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return (PlaylistDetailPage) ((FragmentActivity) screen.get()).getSupportFragmentManager()
                .findFragmentById(android.R.id.primary);
    }

    @Test
    public void showsThePlaylistAndPlayAllPlaysItsFirstSong() throws Exception {
        PlaylistDetailPage page = open(3778678L);
        // An items list of size 2 marks the load as done; the header fields are asserted right
        // after.
        waitFor("songs listed", () -> page.getAdapter().getValue().items.size() == 2);
        assertEquals("夜跑歌单", page.getBinding().tvName.getText().toString());
        assertEquals("跑者小林", page.getBinding().tvCreatorName.getText().toString());
        // The song count is shown in parentheses: two songs give "(2)".
        assertEquals("(2)", page.getBinding().tvSongCount.getText().toString());
        // Rows bind after the adapter's items change, so the looper runs again before the titles
        // are searched for in the tree.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View root = page.getBinding().getRoot();
        assertTrue(hasText(root, "晴天") && hasText(root, "江南"));

        Application app = RuntimeEnvironment.getApplication();
        PlayerControllerImpl controller = (PlayerControllerImpl) AppEntryPoint.getPlayerController(app);
        controller.setPlayMode(PlayMode.RepeatOne.INSTANCE);   // the first song stays current while it plays
        // Play all plays the first song and also starts the player screen.
        page.getBinding().llPlayAll.performClick();
        waitFor("first song plays", () -> controller.getPlayStateFlow().getValue() == PlayState.Playing.INSTANCE);
        assertEquals("晴天", controller.getCurrentItemFlow().getValue().mediaMetadata.title.toString());
        PlayBar bar = root.findViewById(R.id.play_bar);
        waitFor("play bar shows it", () -> "晴天".equals(bar.binding.tvTitle.getText().toString()));
        // The player intent is fired from the page's activity, so it is read from that shadow, not
        // from MainActivity's.
        Intent playing = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), playing.getComponent().getClassName());

        // Paused first: while a song plays, the lyric view's frames keep the main looper busy.
        bar.binding.flPlay.performClick();
        // Lets the pause settle before the player activity is built.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // try-with-resources closes the player activity even when an assertion inside it fails.
        try (ActivityController<PlayingActivity> player = Robolectric.buildActivity(PlayingActivity.class, playing).setup()) {
            // The two lines come from the LRC text set in start(), fetched from the API for song
            // 1001.
            waitFor("lyric from the API", () -> player.get().getBinding().lrcPage.klyLyrics.lyrics.size() == 2);
            assertEquals("故事的小黄花", player.get().getBinding().lrcPage.klyLyrics.lyrics.get(0).text);
            assertEquals("晴天", player.get().getBinding().meta.titleText.getText().toString());
        }
        // Puts the shared controller back in sequential mode after this test's RepeatOne.
        controller.setPlayMode(PlayMode.Sequential.INSTANCE);
    }

    @Test
    public void aFailingServerShowsTheErrorInsteadOfTheList() throws Exception {
        // Makes the API answer with errors; the page should then show text containing "HTTP 500".
        api.failing = true;
        PlaylistDetailPage page = open(3778678L);
        View root = page.getBinding().getRoot();
        // The search starts from the window root, not the page's own view, so the error text is
        // found wherever it is shown.
        waitFor("error shown", () -> hasText(root.getRootView(), "HTTP 500"));
        // With the error shown, the list container is hidden and the adapter stays empty.
        assertFalse(page.getBinding().coordinatorLayout.isShown());
        assertEquals(0, page.getAdapter().getValue().items.size());
    }
}
