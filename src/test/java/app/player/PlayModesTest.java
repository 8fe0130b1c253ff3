/*
 * Connects the playback service, takes the app's player controller, and sets each of three play
 * modes in turn. For each mode it checks the media3 player's repeat mode and shuffle flag. For
 * RepeatOne and Sequential it also checks the stored play-mode setting, and for Shuffle it checks
 * the controller's play-mode flow. Sequential and Shuffle both use REPEAT_MODE_ALL and differ only
 * in the shuffle flag.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.media3.common.Player;
import app.settings.AppSettings;
import me.brinobex.music.PlaybackServiceBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import me.brinobex.music.service.MusicService;

/** Play modes through the app's player controller: saved in the settings and applied to the service's player. */
@RunWith(RobolectricTestRunner.class)
public class PlayModesTest {

    @Test
    public void eachModeSetsRepeatAndShuffleAndIsSaved() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        PlayerControllerImpl controller = (PlayerControllerImpl) AppEntryPoint.getPlayerController(app);

        // RepeatOne maps to REPEAT_MODE_ONE with shuffle off and is stored as 2.
        controller.setPlayMode(PlayMode.RepeatOne.INSTANCE);
        assertEquals(Player.REPEAT_MODE_ONE, controller.getPlayer().getRepeatMode());
        assertFalse(controller.getPlayer().getShuffleModeEnabled());
        // The setting is read as a Kotlin delegated property is: the delegate's read, given the
        // settings object and the property descriptor.
        assertEquals(2, (int) AppSettings.playMode.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[8]));

        // Shuffle keeps repeat-all and turns shuffle on; here the flow is checked in place of the
        // setting.
        controller.setPlayMode(PlayMode.Shuffle.INSTANCE);
        assertEquals(Player.REPEAT_MODE_ALL, controller.getPlayer().getRepeatMode());
        assertTrue(controller.getPlayer().getShuffleModeEnabled());
        assertEquals(PlayMode.Shuffle.INSTANCE, controller.playModeFlow.getValue());

        controller.setPlayMode(PlayMode.Sequential.INSTANCE);
        assertEquals(Player.REPEAT_MODE_ALL, controller.getPlayer().getRepeatMode());
        assertFalse(controller.getPlayer().getShuffleModeEnabled());
        // Sequential is stored as 0.
        assertEquals(0, (int) AppSettings.playMode.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[8]));
        service.destroy();
    }
}
