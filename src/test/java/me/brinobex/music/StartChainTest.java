package me.brinobex.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import androidx.media3.session.MediaSessionService;
import app.player.AppEntryPoint;
import java.util.concurrent.TimeUnit;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the manifest's application is created and injected by the app's component, it connects to
 * the playback service, and MainActivity builds its two tabs once the player is there.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Test
    public void applicationIsInjectedAndMainActivityShowsItsTabs() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MusicApplication);
        MusicApplication music = (MusicApplication) app;
        // InjectableApplication.onCreate ran the component's inject before the app's own setup.
        assertNotNull(music.darkModeService);
        assertSame(music, music.darkModeService.context);

        // The device's side: binding the playback service hands back the service's own binder. The
        // app asked before the binder existed, so it connects again through its reconnect path.
        try {
            ShadowLooper.idleMainLooper();
        } catch (RuntimeException firstConnectionFailed) {
            // as on a device whose service could not start
        }
        Intent bind = new Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, MusicService.class.getName());
        IBinder binder = Robolectric.buildService(MusicService.class, bind).create().get().onBind(bind);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, MusicService.class), binder);
        AppEntryPoint.state = 0;
        AppEntryPoint.init(app);

        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            for (int i = 0; i < 50 && activity.tabItems.isEmpty(); i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(2, activity.tabItems.size());
            assertEquals(2, activity.getBinding().tabBar.getChildCount());
            // Tapping the second tab turns the pager to it.
            activity.getBinding().tabBar.getChildAt(1).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(1, activity.getBinding().viewPager.getCurrentItem());
        }
    }
}
