/*
 * Opens the "/wallpaper" route from the main screen and clicks the built-in wallpaper cell
 * labelled "霓虹夜街". It checks that the pick reaches ThemeStore, the stored AppSettings and the
 * page's own marks. It then opens "/history_song" and expects a visible wallpaper layer carrying
 * the same path. The settings read before the test are saved back in finally, so later tests start
 * from them.
 */
package app.wallpaper;

import static me.brinobex.music.MineScreens.find;
import static me.brinobex.music.MineScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.settings.AppSettings;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import me.brinobex.music.theme.ThemeStore;
import me.brinobex.music.theme.WallpaperLayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** The wallpaper page: picking a built-in wallpaper turns the wallpaper on, keeps it and shows it behind routed screens. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPageTest {

    @Test
    public void pickedBuiltinWallpaperIsKeptAndShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        // The current settings are kept because picking a wallpaper changes stored state; they are
        // restored before the service is destroyed.
        WallpaperSettings before = ThemeStore.getSettings();
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
             ActivityController<? extends Activity> page = open(main.get(), "/wallpaper", null)) {
            WallpaperFragment fragment = (WallpaperFragment) ((FragmentActivity) page.get()).getSupportFragmentManager()
                    .findFragmentById(android.R.id.primary);
            View cell = find(fragment.requireView(), "霓虹夜街");
            assertNotNull(cell);
            while (!cell.isClickable()) cell = (View) cell.getParent();
            cell.performClick();
            // Idling the main looper runs what the click posted before the stored values are read.
            ShadowLooper.idleMainLooper();

            assertEquals("builtin:neon", ThemeStore.getSettings().path);
            assertTrue(ThemeStore.getSettings().enabled);
            // The same path and the enabled flag are checked in the stored AppSettings too, not
            // only in ThemeStore's copy.
            assertEquals("builtin:neon", AppSettings.wallpaperPath.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[67]));
            assertTrue(AppSettings.wallpaperEnabled.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[66]));
            // The picked cell shows its ring, and the preview hint is hidden once a wallpaper has
            // been chosen.
            assertEquals(View.VISIBLE, cell.findViewById(me.brinobex.music.R.id.vCellRing).getVisibility());
            assertEquals(View.GONE, fragment.binding.tvPreviewHint.getVisibility());

            try (ActivityController<? extends Activity> next = open(main.get(), "/history_song", null)) {
                // The layer is found by its "wallpaper-layer" tag inside the new screen's content
                // view, which shows that a routed screen other than the wallpaper page also gets
                // the wallpaper.
                WallpaperLayer layer = ((ViewGroup) next.get().findViewById(android.R.id.content)).findViewWithTag("wallpaper-layer");
                assertNotNull("no wallpaper behind the next screen", layer);
                assertEquals(View.VISIBLE, layer.getVisibility());
                assertEquals("builtin:neon", layer.getRenderState().settings.path);
            }
        } finally {
            // Restores the settings captured before the pick, because the new choice would
            // otherwise carry over into later tests.
            ThemeStore.saveSettings(before);
            service.destroy();
        }
    }
}
