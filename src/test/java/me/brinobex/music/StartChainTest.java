package me.brinobex.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import me.brinobex.music.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start: the manifest's application is created, injected by the app's component, and MainActivity comes up. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Test
    public void applicationIsInjectedAndMainActivityStarts() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MusicApplication);
        MusicApplication music = (MusicApplication) app;
        // InjectableApplication.onCreate ran the component's inject before the app's own setup.
        assertNotNull(music.darkModeService);
        assertSame(music, music.darkModeService.context);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            assertNotNull(activity);
            assertTrue(activity.initialized);
        }
    }
}
