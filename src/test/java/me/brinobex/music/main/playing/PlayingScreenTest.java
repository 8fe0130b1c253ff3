/*
 * Walks the playing screen through one session. The test writes a two-line .lrc file, starts a
 * two-song playlist in repeat-one mode, pauses it from the play bar and opens the playing screen
 * from the bar. It then checks the title, the parsed lyrics, the hidden lyric label and the play
 * button, toggles play and pause from the screen, and drags the progress bar. Finally it skips to
 * the next song and waits for its buffer bar to fill. Playback state is read from the shared
 * controller's flow, and the played songs are cleared after the test.
 */
package me.brinobex.music.main.playing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import app.lyric.LyricEntry;
import app.player.AppEntryPoint;
import app.player.PlayMode;
import app.player.PlayState;
import app.player.PlayerControllerImpl;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import me.brinobex.music.LocalSongFiles;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.R;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import me.brinobex.music.widget.PlayBar;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** The playing screen, opened from the play bar: the current song's title, its lyrics from the .lrc file beside it, play and pause. */
@RunWith(RobolectricTestRunner.class)
public class PlayingScreenTest {

    @After
    public void forgetPlayedSongs() throws InterruptedException {
        LocalSongFiles.clearDatabase();
    }

    @Test
    public void showsSongAndLyricsAndFollowsPause() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            ArrayList<MediaItem> songs = LocalSongFiles.twoSongs(app);
            // Written after twoSongs, under the name paired with the first song; two timed lines,
            // at 0 s and 2 s.
            Files.write(new File(app.getFilesDir(), "first.lrc").toPath(),
                    "[00:00.00]Hello tone\n[00:02.00]Still the tone\n".getBytes(StandardCharsets.UTF_8));
            PlayerControllerImpl controller = (PlayerControllerImpl) AppEntryPoint.getPlayerController(app);
            controller.setPlayMode(PlayMode.RepeatOne.INSTANCE);   // the first song stays current while it plays
            controller.playPlaylist(songs, songs.get(0));
            LocalSongFiles.waitFor("playing", () -> controller.getPlayStateFlow().getValue() == PlayState.Playing.INSTANCE);

            // Paused first: while a song plays the player's thread runs the clock ahead, and the lyric view's
            // frames would keep the main looper busy.
            PlayBar bar = main.get().findViewById(R.id.play_bar);
            // Pauses through the bar's play button; the half-second idle lets the pause land
            // before the screen is built.
            bar.binding.flPlay.performClick();
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            bar.binding.getRoot().performClick();
            // The tap on the bar queued this intent on main; the screen is built from it so it
            // gets the same extras.
            Intent playing = shadowOf(main.get()).getNextStartedActivity();
            try (ActivityController<PlayingActivity> screen = Robolectric.buildActivity(PlayingActivity.class, playing).setup()) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                PlayingActivity activity = screen.get();
                assertEquals("First Tone", activity.getBinding().meta.titleText.getText().toString());
                // Shown with a non-zero width, so the title is laid out and not only set.
                assertTrue("title shown", activity.getBinding().meta.titleText.isShown() && activity.getBinding().meta.titleText.getWidth() > 0);
                List<LyricEntry> lyrics = activity.getBinding().lrcPage.klyLyrics.lyrics;
                assertEquals(2, lyrics.size());
                assertEquals("Hello tone", lyrics.get(0).text);
                assertEquals(View.GONE, activity.getBinding().lrcPage.tvLrcLabel.getVisibility());
                // Not selected means the button shows the paused state, since playback was paused
                // before the screen opened.
                assertFalse(activity.getBinding().controlLayout.ivPlay.isSelected());

                activity.getBinding().controlLayout.flPlay.performClick();
                // Waits on the flow because the resume is carried out on the player's thread, not
                // the main looper.
                LocalSongFiles.waitFor("playing again", () -> controller.getPlayStateFlow().getValue() == PlayState.Playing.INSTANCE);
                assertTrue(activity.getBinding().controlLayout.ivPlay.isSelected());
                assertTrue(activity.getBinding().lrcPage.klyLyrics.playing);
                activity.getBinding().controlLayout.flPlay.performClick();
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                assertEquals(PlayState.Paused.INSTANCE, controller.getPlayStateFlow().getValue());
                assertFalse(activity.getBinding().controlLayout.ivPlay.isSelected());
                assertFalse(activity.getBinding().lrcPage.klyLyrics.playing);

                // A drag on the progress bar while paused seeks there and plays on.
                SeekBar progress = activity.getBinding().controlLayout.sbProgress;
                SeekBar.OnSeekBarChangeListener drag = shadowOf(progress).getOnSeekBarChangeListener();
                // The seek is read from its event: the player's thread plays on at its own pace.
                long[] seekedTo = {-1};
                controller.getPlayer().addListener(new Player.Listener() {
                    @Override
                    public void onPositionDiscontinuity(Player.PositionInfo from, Player.PositionInfo to, int reason) {
                        // Only seeks count; other discontinuities, such as a track change, leave
                        // the value alone.
                        if (reason == Player.DISCONTINUITY_REASON_SEEK) seekedTo[0] = to.positionMs;
                    }
                });
                // Replays a drag: start, move to 1500, stop; the seek to 1,500 ms is expected once
                // tracking stops.
                drag.onStartTrackingTouch(progress);
                progress.setProgress(1500);
                drag.onStopTrackingTouch(progress);
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                // playWhenReady being true shows that the drag also resumed playback from the
                // paused state.
                assertTrue(controller.getPlayer().getPlayWhenReady());
                assertEquals(1500, seekedTo[0]);

                // The next song's buffer bar fills as it loads, read each second: all of a local file.
                activity.getBinding().controlLayout.ivNext.performClick();
                // Both checks are needed: with a max of 0, a secondary progress of 0 would already
                // equal it on an empty bar.
                LocalSongFiles.waitFor("next song buffered",
                        () -> progress.getMax() > 0 && progress.getSecondaryProgress() == progress.getMax());
            }
        }
        } finally {
            // Runs after the inner block has closed main, even when an assertion fails.
            service.destroy();
        }
    }
}
