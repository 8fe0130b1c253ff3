/*
 * Tests the one-time choice of visual effects made on the main screen's first start and from the
 * settings row. AppSettings.INSTANCE and ThemeStore persist between tests, so start saves five
 * settings and the wallpaper, and putBack writes them back after each test. Each test sets the
 * flags it needs, opens the screens, picks an option in the sheet that contains the choice title,
 * and then reads back the tier, both glass flags and the wallpaper's enabled flag. The dialog
 * appears only after start-up work, so the tests find it by polling the shown dialogs with
 * waitFor.
 */
package app.action;

import static me.brinobex.music.MineScreens.find;
import static me.brinobex.music.MineScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import app.settings.AppSettings;
import app.wallpaper.WallpaperSettings;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.MineScreens;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.main.SettingsActivity;
import me.brinobex.music.service.MusicService;
import me.brinobex.music.theme.ThemeStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.RemoteHostStandIn;

/** The visual-effect choice: offered once on the first start; "smooth" turns wallpaper and glass off, "full" on. */
@RunWith(RobolectricTestRunner.class)
public class EffectChoiceTest {
    /**
     * Each read and write pairs a delegate with its entry in AppSettings.PROPERTIES; every
     * delegate is used with the same index throughout.
     */
    private static final AppSettings S = AppSettings.INSTANCE;
    private boolean shown;
    private boolean frosted;
    private boolean liquid;
    private int tier;
    private int version;
    private WallpaperSettings wallpaper;
    private RemoteHostStandIn hosts;
    private ServiceController<MusicService> service;

    @Before
    public void start() throws Exception {
        // The values saved here are written back by putBack, whatever a test changes.
        shown = AppSettings.effectChoiceShown.read(S, AppSettings.PROPERTIES[65]);
        frosted = AppSettings.glassFrosted.read(S, AppSettings.PROPERTIES[58]);
        liquid = AppSettings.glassLiquid.read(S, AppSettings.PROPERTIES[60]);
        tier = AppSettings.effectTier.read(S, AppSettings.PROPERTIES[63]);
        version = AppSettings.effectProfileVersion.read(S, AppSettings.PROPERTIES[64]);
        wallpaper = ThemeStore.getSettings();
        hosts = RemoteHostStandIn.startForApp();
        service = PlaybackServiceBinding.connect(RuntimeEnvironment.getApplication());
    }

    @After
    public void putBack() {
        AppSettings.effectChoiceShown.write(S, AppSettings.PROPERTIES[65], shown);
        AppSettings.glassFrosted.write(S, AppSettings.PROPERTIES[58], frosted);
        AppSettings.glassLiquid.write(S, AppSettings.PROPERTIES[60], liquid);
        AppSettings.effectTier.write(S, AppSettings.PROPERTIES[63], tier);
        AppSettings.effectProfileVersion.write(S, AppSettings.PROPERTIES[64], version);
        ThemeStore.saveSettings(wallpaper);
        service.destroy();
        hosts.close();
    }

    @Test
    public void firstStartOffersTheChoiceOnceAndSmoothTurnsEffectsOff() {
        // Sets up a first start: choice not yet shown, both glass flags on.
        AppSettings.effectChoiceShown.write(S, AppSettings.PROPERTIES[65], false);
        AppSettings.glassFrosted.write(S, AppSettings.PROPERTIES[58], true);
        AppSettings.glassLiquid.write(S, AppSettings.PROPERTIES[60], true);
        // The wallpaper is saved with copy's first argument true; after the choice, the test
        // expects enabled to be false.
        ThemeStore.saveSettings(WallpaperSettings.copy(wallpaper, true, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, 0, 0, 0, 0, false, 0xFFFFE));

        // try-with-resources closes the activity when the block ends.
        try (ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup()) {
            waitFor("effect choice", () -> showing("选择界面效果") != null);
            choose(showing("选择界面效果"), "流畅优先");
        }
        assertTrue(AppSettings.effectChoiceShown.read(S, AppSettings.PROPERTIES[65]));
        // Smooth gives tier 0; the full choice in the other test gives tier 1.
        assertEquals(0, (int) AppSettings.effectTier.read(S, AppSettings.PROPERTIES[63]));
        assertFalse(AppSettings.glassFrosted.read(S, AppSettings.PROPERTIES[58]));
        assertFalse(AppSettings.glassLiquid.read(S, AppSettings.PROPERTIES[60]));
        assertFalse(ThemeStore.getSettings().enabled);

        // The next start runs the same checks but does not ask again.
        try (ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Each start requests /announcement.txt once, so a count of 2 shows the second start
            // has run its checks. A further second of idling gives a late dialog time to appear.
            waitFor("second start's checks", () -> hosts.requestCount("/announcement.txt") == 2);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(null, showing("选择界面效果"));
        }
    }

    @Test
    public void settingsRowChoosesFullEffects() throws Exception {
        AppSettings.effectChoiceShown.write(S, AppSettings.PROPERTIES[65], true);
        AppSettings.glassFrosted.write(S, AppSettings.PROPERTIES[58], false);
        AppSettings.glassLiquid.write(S, AppSettings.PROPERTIES[60], false);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            try (ActivityController<? extends Activity> opened = MineScreens.open(main.get(), "/settings", null)) {
                SettingsActivity screen = (SettingsActivity) opened.get();
                // The row is found by its label, and clicking it opens the same choice sheet as
                // the first start.
                click(find(screen.getBinding().settingsContent, "界面效果"));
                choose(showing("选择界面效果"), "完整视觉效果");
                // The label's first clickable ancestor is the row, and that row's tvRowValue shows
                // the label of the chosen option.
                assertEquals("完整视觉效果", ((TextView) clickable(find(screen.getBinding().settingsContent, "界面效果"))
                        .findViewById(me.brinobex.music.R.id.tvRowValue)).getText().toString());
            }
        }
        assertEquals(1, (int) AppSettings.effectTier.read(S, AppSettings.PROPERTIES[63]));
        assertTrue(AppSettings.glassFrosted.read(S, AppSettings.PROPERTIES[58]));
        assertTrue(AppSettings.glassLiquid.read(S, AppSettings.PROPERTIES[60]));
        assertTrue(ThemeStore.getSettings().enabled);
    }

    private static Dialog showing(String text) {
        // Returns the first shown dialog that is still showing and contains text, or null if there
        // is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) return dialog;
        }
        return null;
    }

    private static void choose(Dialog dialog, String label) {
        // Fails with a clear message when no dialog was found, instead of a NullPointerException
        // in find.
        assertNotNull("no effect sheet", dialog);
        click(find(dialog.getWindow().getDecorView(), label));
    }

    private static View clickable(View view) {
        // Walks up the parents until one is clickable; some ancestor must be clickable, or the
        // walk fails at the root.
        View v = view;
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    private static void waitFor(String what, BooleanSupplier done) {
        // At most 200 rounds of 50 ms of main-looper time, about 10 s, with no real sleeping
        // between them.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue(what, done.getAsBoolean());
    }
}
