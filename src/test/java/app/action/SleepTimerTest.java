package app.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.util.concurrent.TimeUnit;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** The sleep timer: picking 10 minutes counts down in the menu label, then stops playback and closes the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    @Test
    public void timerCountsDownThenClosesTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            new TimerSelectionAction(activity, 1).invoke();   // R.array.timer_int[1] = 10 minutes
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            String label = activity.timerLabel.getValue();
            assertTrue(label, label.endsWith("(09:58)"));
            assertFalse(activity.isFinishing());

            // A few seconds past the ten minutes: the countdown's one-second ticks may run a little late.
            ShadowLooper.idleMainLooper(605, TimeUnit.SECONDS);
            assertTrue(activity.isFinishing());
        }
        } finally {
            service.destroy();
        }
    }
}
