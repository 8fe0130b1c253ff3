/*
 * Checks that the playback session's tap intent, delivered to an already running main activity,
 * starts the playing screen exactly once. The test binds the music service, builds the main
 * activity, starts a two-song playlist through the shared player controller and waits for the
 * Playing state. It empties the activity's queue of started intents, replays the session
 * activity's saved intent through newIntent, and then checks that a pause and resume cycle starts
 * nothing more.
 */
package me.brinobex.music.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.media3.common.MediaItem;
import app.player.AppEntryPoint;
import app.player.PlayState;
import app.player.PlayerControllerImpl;
import java.util.ArrayList;
import me.brinobex.music.LocalSongFiles;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.main.playing.PlayingActivity;
import me.brinobex.music.service.MusicService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** Tapping the playback notification brings the main screen back and opens the playing screen, once. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTapTest {

    /**
     * Runs after each test even when it fails, so the songs played here do not carry over into the
     * next test's database.
     */
    @After
    public void forgetPlayedSongs() throws InterruptedException {
        LocalSongFiles.clearDatabase();
    }

    @Test
    public void notificationOpensThePlayingScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            ArrayList<MediaItem> songs = LocalSongFiles.twoSongs(app);
            PlayerControllerImpl controller = (PlayerControllerImpl) AppEntryPoint.getPlayerController(app);
            controller.playPlaylist(songs, songs.get(0));
            LocalSongFiles.waitFor("playing", () -> controller.getPlayStateFlow().getValue() == PlayState.Playing.INSTANCE);

            // Empties the queue of started intents so the read after newIntent sees only what the
            // tap caused.
            while (shadowOf(main.get()).getNextStartedActivity() != null) {
                // the start's own requests (permissions) are not what this test looks at
            }
            // Reads the intent wrapped by the session's PendingIntent, the same one a notification
            // tap sends.
            Intent tap = shadowOf(service.get().session.getSessionActivity()).getSavedIntent();
            main.newIntent(tap);
            Intent opened = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(PlayingActivity.class.getName(), opened.getComponent().getClassName());

            // A pause and resume must not replay the tap: if the activity acted on its intent
            // again on resume, a second playing-screen start would show up here.
            main.pause().resume();
            assertNull(shadowOf(main.get()).getNextStartedActivity());
        }
        service.destroy();
    }
}
