/*
 * Drives playback of two local songs through the app's player controller while the main activity
 * is up, and checks that the play bar's views follow each change. The service connection is made
 * before the activity is built and is destroyed at the end, after try-with-resources has closed
 * the activity. The steps must run in order: start under repeat-one, pause, check that the
 * position holds, seek, then move to the second song. Each step is gated on a waitFor or an idle
 * of the main looper before its assertions.
 */
package me.brinobex.music.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.media3.common.MediaItem;
import app.player.AppEntryPoint;
import app.player.PlayMode;
import app.player.PlayState;
import app.player.PlayerControllerImpl;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import me.brinobex.music.LocalSongFiles;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.R;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** A list of local songs played from the main screen: the play bar shows the song and follows pause, seek and next. */
@RunWith(RobolectricTestRunner.class)
public class PlayBarTest {

    /**
     * Runs after every test in this class, so each test starts without the songs recorded by the
     * one before.
     */
    @After
    public void forgetPlayedSongs() throws InterruptedException {
        LocalSongFiles.clearDatabase();
    }

    @Test
    public void playBarFollowsPlayback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        // Try-with-resources closes the activity controller before the service is destroyed below.
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            ArrayList<MediaItem> songs = LocalSongFiles.twoSongs(app);
            // This is the app-wide controller taken from the application; the cast gives the test
            // the implementation's player and state flow used below.
            PlayerControllerImpl controller = (PlayerControllerImpl) AppEntryPoint.getPlayerController(app);
            PlayBar bar = main.get().findViewById(R.id.play_bar);
            // Set before playPlaylist so the first song is still current when the title is
            // checked.
            controller.setPlayMode(PlayMode.RepeatOne.INSTANCE);   // the first song stays current while it plays
            controller.playPlaylist(songs, songs.get(0));
            LocalSongFiles.waitFor("playing", () -> controller.getPlayStateFlow().getValue() == PlayState.Playing.INSTANCE);
            // Progress above zero shows that the bar is receiving position updates, not only the
            // start event.
            LocalSongFiles.waitFor("progress shown", () -> bar.binding.progressBar.getProgress() > 0);
            assertEquals("First Tone", bar.binding.tvTitle.getText().toString());
            // isShown needs the view and all its ancestors to be visible, and a width above zero
            // means layout gave the title space.
            assertTrue("title has room", bar.binding.tvTitle.isShown() && bar.binding.tvTitle.getWidth() > 0);
            // The play icon's selected state stands for playing; the pause below must clear it.
            assertTrue(bar.binding.ivPlay.isSelected());

            bar.binding.flPlay.performClick();
            // Advances fake time by one second and runs the main-looper tasks due by then, so the
            // click's state change is in place before the assertions.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(PlayState.Paused.INSTANCE, controller.getPlayStateFlow().getValue());
            assertFalse(bar.binding.ivPlay.isSelected());
            Thread.sleep(200);   // the service's last position reaches the controller
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Read twice, 200 ms apart with the looper idled each time; equal values show that a
            // paused player does not advance.
            long pausedAt = controller.getPlayer().getCurrentPosition();
            Thread.sleep(200);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse(controller.getPlayer().isPlaying());
            assertEquals(pausedAt, controller.getPlayer().getCurrentPosition());

            controller.seekTo(1000);
            // The seek to 1000 ms is read back at once, with no wait, so the controller must
            // report it synchronously.
            assertEquals(1000L, controller.getPlayer().getCurrentPosition());
            // The bar returns to playing after the seek, even though play was never pressed again
            // after the pause.
            LocalSongFiles.waitFor("playing after the seek", () -> bar.binding.ivPlay.isSelected());

            controller.resetPlayback();   // the playing screen's "next" button
            // The title change to the second song is what shows that resetPlayback moved on in the
            // two-song list.
            LocalSongFiles.waitFor("next song shown", () -> "Second Tone".equals(bar.binding.tvTitle.getText().toString()));
            LocalSongFiles.waitFor("next song plays", () -> controller.getPlayStateFlow().getValue() == PlayState.Playing.INSTANCE);
        }
        service.destroy();
    }
}
