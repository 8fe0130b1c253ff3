/*
 * Builds a two-song queue whose first item points at a file that was never created and whose
 * second item is a real song, then plays from the first item twice. On the first run, with default
 * settings, it expects one error toast and the Idle state, with the player still at index 0.
 * Before the second run it writes the auto-next-on-fail setting as true, then expects the player
 * to move to index 1 and play, with a different toast. After the test, the saved song database is
 * cleared so the played queue does not carry over into other tests in the same JVM.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import androidx.media3.common.MediaItem;
import app.settings.SourceSwitchSettings;
import java.io.File;
import java.util.ArrayList;
import me.brinobex.music.LocalSongFiles;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.service.MusicService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** A song whose file is gone: playback stops with the error shown, or, with "auto next on fail" set, the next song plays. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackFailureTest {

    @After
    public void forgetPlayedSongs() throws InterruptedException {
        LocalSongFiles.clearDatabase();
    }

    @Test
    public void missingFileStopsOrSkipsToTheNextSong() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        PlayerControllerImpl controller = (PlayerControllerImpl) AppEntryPoint.getPlayerController(app);
        ArrayList<MediaItem> songs = new ArrayList<>();
        // gone.wav is never written; the id 9, title and 4000 ms duration only describe the media
        // item.
        songs.add(LocalSongFiles.song(new File(app.getFilesDir(), "gone.wav"), 9L, "Gone", 4000L));
        songs.add(LocalSongFiles.twoSongs(app).get(1));

        controller.playPlaylist(songs, songs.get(0));
        // Exactly one toast must have been shown, the error from this first attempt.
        LocalSongFiles.waitFor("error shown", () -> ShadowToast.shownToastCount() == 1);
        assertTrue(toastText(), toastText().startsWith("播放失败("));
        assertEquals(PlayState.Idle.INSTANCE, controller.getPlayStateFlow().getValue());
        // Without auto-next the player stays on the failed first item.
        assertEquals(0, controller.getPlayer().getCurrentMediaItemIndex());

        // The setting is written as a Kotlin delegated property is: the delegate's write, given
        // the settings object and its property descriptor.
        SourceSwitchSettings.autoNextOnFailSetting.write(SourceSwitchSettings.INSTANCE, SourceSwitchSettings.delegatedProperties[6], true);
        // The same list is replayed from the missing file so the failure recurs, this time
        // followed by the skip.
        controller.playPlaylist(songs, songs.get(0));
        LocalSongFiles.waitFor("next song plays", () -> controller.getPlayer().getCurrentMediaItemIndex() == 1
                && controller.getPlayStateFlow().getValue() == PlayState.Playing.INSTANCE);
        // The auto-next toast replaces the plain failure text.
        assertEquals("播放失败，自动切下一首", toastText());
        assertEquals("Second Tone", controller.getCurrentItemFlow().getValue().mediaMetadata.title.toString());
        service.destroy();
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    private static String toastText() {
        // The latest toast's view is the TextView itself, or a view holding the standard message
        // TextView.
        View view = ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }
}
