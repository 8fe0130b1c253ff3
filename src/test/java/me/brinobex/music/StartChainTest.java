package me.brinobex.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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
}
