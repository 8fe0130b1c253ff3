package app.action;

import static me.brinobex.music.MineScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import androidx.media3.session.MediaController;
import app.player.AppEntryPoint;
import java.util.concurrent.TimeUnit;
import me.brinobex.music.PlaybackServiceBinding;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's first connection to the playback service fails here (see PlaybackServiceBinding), so the main
 * screen offers "重新连接" (connects the player again) and "退出程序" (closes the screen).
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackErrorDialogTest {

    private ServiceController<MusicService> service;

    /** The app's start as in a new process: its own connection fails, then the device binds the service. */
    private ActivityController<MainActivity> startWithFailedConnection() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the first test in a JVM starts unconnected; later ones connect again as a new process would.
        if (AppEntryPoint.state != AppEntryPoint.STATE_CONNECTING) {
            AppEntryPoint.state = AppEntryPoint.STATE_IDLE;
            AppEntryPoint.init(app);
        }
        // The screen is up (not yet idled) when that connection's failure comes in.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume();
        service = PlaybackServiceBinding.connect(app);
        return main.visible();
    }

    @After
    public void stopService() {
        service.destroy();
    }

    @Test
    public void reconnectConnectsThePlayer() {
        try (ActivityController<MainActivity> main = startWithFailedConnection()) {
            MediaController before = AppEntryPoint.player;
            click(option("重新连接"));
            for (int i = 0; i < 50 && AppEntryPoint.state != AppEntryPoint.STATE_CONNECTED; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(AppEntryPoint.STATE_CONNECTED, AppEntryPoint.state);
            assertNotSame(before, AppEntryPoint.player);
            assertTrue(AppEntryPoint.player.isConnected());
            assertFalse(main.get().errorDialogShown);
        }
        // Connected now: a new main screen does not offer the dialog.
        try (ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup()) {
            ShadowLooper.idleMainLooper();
            assertFalse(again.get().errorDialogShown);
        }
    }

    @Test
    public void exitClosesTheScreen() {
        try (ActivityController<MainActivity> main = startWithFailedConnection()) {
            click(option("退出程序"));
            assertTrue(main.get().isFinishing());
        }
    }

    /** The option of the showing "播放服务没起来" sheet. */
    private static View option(String label) {
        ShadowLooper.idleMainLooper();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View root = dialog.getWindow().getDecorView();
            if (dialog.isShowing() && find(root, "播放服务没起来") != null) return find(root, label);
        }
        return null;
    }

    private static void click(View view) {
        assertNotNull("no playback-error sheet", view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
