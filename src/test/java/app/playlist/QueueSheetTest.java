/*
 * Starts two songs in sequential mode and taps the play bar. It takes the started intent to build
 * the playing screen, then opens the current-queue sheet from that screen. On the sheet it steps
 * the play mode twice, taps the second song, deletes the first, and clears the queue through the
 * confirm dialog. Each action is checked on the sheet's views and on the controller's player and
 * flows, and the clear must also finish the playing screen and reset the play bar title. Rows are
 * found by their title text instead of position, with the helpers searching views recursively for
 * an exact text match.
 */
package app.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.media3.common.MediaItem;
import androidx.recyclerview.widget.RecyclerView;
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
import me.brinobex.music.main.playing.PlayingActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The current-queue sheet of the playing screen: the play mode steps on, a tapped song plays, a removed song leaves the queue, clear empties it. */
@RunWith(RobolectricTestRunner.class)
public class QueueSheetTest {

    @After
    public void forgetPlayedSongs() throws InterruptedException {
        LocalSongFiles.clearDatabase();
    }

    @Test
    public void sheetSelectsRemovesAndClears() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            ArrayList<MediaItem> songs = LocalSongFiles.twoSongs(app);
            PlayerControllerImpl controller = (PlayerControllerImpl) AppEntryPoint.getPlayerController(app);
            controller.setPlayMode(PlayMode.Sequential.INSTANCE);   // the settings outlive a test in this JVM
            controller.playPlaylist(songs, songs.get(0));
            LocalSongFiles.waitFor("playing", () -> controller.getPlayStateFlow().getValue() == PlayState.Playing.INSTANCE);

            PlayBar bar = main.get().findViewById(R.id.play_bar);
            // Robolectric does not launch the playing screen on the click, so the intent is read
            // from main's shadow and built explicitly.
            bar.binding.getRoot().performClick();
            Intent playing = shadowOf(main.get()).getNextStartedActivity();
            try (ActivityController<PlayingActivity> screen = Robolectric.buildActivity(PlayingActivity.class, playing).setup()) {
                screen.get().getBinding().controlLayout.ivPlaylist.performClick();
                // Idling the looper for 500 ms lets the sheet fragment be added before it is
                // looked up by its tag.
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                PlaylistSheet sheet = (PlaylistSheet) screen.get().getSupportFragmentManager().findFragmentByTag("CurrentPlaylistFragment");
                RecyclerView list = sheet.getBinding().recyclerView;
                // The title carries the queue size in parentheses, here 2.
                assertEquals("当前播放(2)", sheet.getBinding().tvTitle.getText().toString());
                assertEquals("列表循环", sheet.getBinding().tvPlayMode.getText().toString());
                sheet.getBinding().llPlayMode.performClick();
                sheet.getBinding().llPlayMode.performClick();   // list loop, shuffle, then one song on repeat
                assertEquals("单曲循环", sheet.getBinding().tvPlayMode.getText().toString());
                assertEquals(PlayMode.RepeatOne.INSTANCE, controller.playModeFlow.getValue());

                // Rows are matched by title, so a change in row order cannot select the wrong
                // song.
                row(list, "Second Tone").performClick();
                LocalSongFiles.waitFor("second song plays", () -> controller.getPlayer().getCurrentMediaItemIndex() == 1
                        && controller.getPlayStateFlow().getValue() == PlayState.Playing.INSTANCE);
                assertEquals("Second Tone", screen.get().getBinding().meta.titleText.getText().toString());

                // The first song is deleted while the second is current; the count drops to 1 and
                // the current item stays Second Tone.
                row(list, "First Tone").findViewById(R.id.ivDelete).performClick();
                LocalSongFiles.waitFor("first song removed", () -> controller.getPlayer().getMediaItemCount() == 1);
                assertEquals("当前播放(1)", sheet.getBinding().tvTitle.getText().toString());
                assertEquals(1, list.getAdapter().getItemCount());
                assertEquals("Second Tone", controller.getCurrentItemFlow().getValue().mediaMetadata.title.toString());

                sheet.getBinding().btnClear.performClick();
                // Idling lets the confirm dialog show before it is taken as the latest dialog.
                ShadowLooper.idleMainLooper();
                Dialog confirm = ShadowDialog.getLatestDialog();
                // The confirm button is found by the common_confirm string anywhere in the
                // dialog's decor view.
                withText(confirm.getWindow().getDecorView(), app.getString(R.string.common_confirm)).performClick();
                LocalSongFiles.waitFor("queue cleared", () -> controller.getPlayer().getMediaItemCount() == 0);
                assertTrue(controller.getPlaylistSnapshot().getValue().isEmpty());
                assertEquals(PlayState.Idle.INSTANCE, controller.getPlayStateFlow().getValue());
                // Clearing the queue also finishes the playing screen, and the play bar falls back
                // to the no-song text.
                assertTrue(screen.get().isFinishing());
                assertEquals(app.getString(R.string.no_playing_song), bar.binding.tvTitle.getText().toString());
            }
        }
        service.destroy();
    }

    /** The queue row showing the song title. */
    private static View row(RecyclerView list, String title) {
        // Only attached child rows are scanned, so a row scrolled out of view is not found, and
        // the method then throws AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (withText(row, title) != null) {
                return row;
            }
        }
        throw new AssertionError("no row for " + title);
    }

    /**
     * Depth-first search: the view itself is checked before its children, and the first TextView
     * whose text equals the given string exactly is returned, or null if none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
