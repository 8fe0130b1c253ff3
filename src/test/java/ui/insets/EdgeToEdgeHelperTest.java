/*
 * Checks under Robolectric how EdgeToEdgeHelper pads an activity's content view from window
 * insets. The status bar height goes to the top padding at once. The navigation bar height goes to
 * the bottom padding only after enableNavigationBarInset, and the scrim's bottomInset is then
 * checked to match it. The same insets are dispatched before and after that call, so the call is
 * the only change between the two sets of checks.
 */
package ui.insets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.service.MusicService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class EdgeToEdgeHelperTest {
    @Test
    public void padsTheContentForTheStatusBarAndForTheNavigationBarOnlyWhenAsked() {
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EdgeToEdgeHelper helper = new EdgeToEdgeHelper(activity);
        View content = helper.contentView;
        // The IME also reports a bottom inset, of 300, so a bottom padding of 48 rather than 300
        // shows that only the navigation bar is counted.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48))
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300))
                .build();

        ViewCompat.dispatchApplyWindowInsets(content, insets);
        assertEquals(24, content.getPaddingTop());
        assertEquals(0, content.getPaddingBottom());

        helper.enableNavigationBarInset();
        ViewCompat.dispatchApplyWindowInsets(content, insets);
        assertEquals(24, content.getPaddingTop());
        assertEquals(48, content.getPaddingBottom());
        assertEquals(48, helper.scrim.bottomInset);
        service.destroy();
    }
}
