/*
 * Plays two songs in repeat-one mode starting from the second, then removes the first through the
 * same coroutine the queue sheet uses. It stops the player and destroys the service, then connects
 * a new service instance and takes its controller. The restored queue must hold only the second
 * song, as the current item, both in the controller's snapshot and in the player itself. The
 * @After hook clears the database that carries the queue from one service instance to the next.
 */
package app.player;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.media3.common.MediaItem;
import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import me.brinobex.music.LocalSongFiles;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.service.MusicService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** A played song list, less a song removed from it, is the queue the next start restores, with the song that was playing as the current one. */
@RunWith(RobolectricTestRunner.class)
public class QueueRestoreTest {

    @After
    public void forgetPlayedSongs() throws InterruptedException {
        LocalSongFiles.clearDatabase();
    }

    @Test
    public void playedListLessRemovedSongIsRestoredOnTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        ArrayList<MediaItem> songs = LocalSongFiles.twoSongs(app);
        PlayerControllerImpl controller = (PlayerControllerImpl) AppEntryPoint.getPlayerController(app);
        // Repeat-one keeps the player on the second song while the first is removed.
        controller.setPlayMode(PlayMode.RepeatOne.INSTANCE);
        controller.playPlaylist(songs, songs.get(1));
        LocalSongFiles.waitFor("playing", () -> controller.getPlayStateFlow().getValue() == PlayState.Playing.INSTANCE);
        // The queue sheet's remove button runs this.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new DeleteSongCoroutine(controller, songs.get(0)).invoke(continuation));
        controller.stopPlayer();
        service.destroy();

        // A fresh connect and controller lookup stand for the next app start.
        service = PlaybackServiceBinding.connect(app);
        PlayerControllerImpl restarted = (PlayerControllerImpl) AppEntryPoint.getPlayerController(app);
        // Restoring is awaited until the snapshot is non-empty, since it does not finish at
        // connect time.
        LocalSongFiles.waitFor("queue restored", () -> !restarted.getPlaylistSnapshot().getValue().isEmpty());
        assertEquals(1, restarted.getPlaylistSnapshot().getValue().size());
        assertEquals("Second Tone", restarted.getCurrentItemFlow().getValue().mediaMetadata.title.toString());
        // The player's own item count shows the restored list was loaded into the player, not only
        // into the snapshot.
        assertEquals(1, restarted.getPlayer().getMediaItemCount());
        service.destroy();
    }
}
