package me.brinobex.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import java.util.concurrent.TimeUnit;
import me.brinobex.music.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import me.brinobex.music.service.MusicService;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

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

        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);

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
            // The glass indicator slides under the selected tab; the tab bar itself stays whole on screen.
            assertTrue(activity.tabItems.get(1).icon.isSelected() && !activity.tabItems.get(0).icon.isSelected());
            View bar = activity.getBinding().tabBar;
            int[] at = new int[2];
            bar.getLocationInWindow(at);
            assertEquals(0, at[0]);
            assertTrue(at[1] > 0 && at[1] + bar.getHeight() <= activity.getWindow().getDecorView().getHeight());
        }
        service.destroy();
    }

    @Test
    public void aDeniedPermissionIsNotAskedAgainSoTheStartGoesOn() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            ShadowActivity shadow = shadowOf(activity);
            assertEquals(1003, shadow.getLastRequestedPermission().requestCode);
            // What the system does as it hands back a result: the request is no longer running.
            ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
            activity.onRequestPermissionsResult(1003, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
            // The chain moves on to Bluetooth instead of asking for notifications again.
            assertEquals(1002, shadow.getLastRequestedPermission().requestCode);
        }
        service.destroy();
    }
}
