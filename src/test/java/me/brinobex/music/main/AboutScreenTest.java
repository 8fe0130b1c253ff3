package me.brinobex.music.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.R;
import me.brinobex.music.service.MusicService;
import mine.home.MineFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** The About entry of the Mine tab opens the about screen with the app's version and its links. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {

    @Test
    public void aboutEntryOpensAboutScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The installed package's version (the manifest here names none).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.2";
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(app);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            main.get().tabItems.get(1).root.performClick();   // the Mine tab
            ShadowLooper.idleMainLooper();
            MineFragment mine = find(main.get().getSupportFragmentManager(), MineFragment.class);
            assertNotNull("no Mine tab", mine);
            shadowOf(main.get()).clearNextStartedActivities();
            mine.requireView().findViewById(R.id.about).performClick();
            Intent started = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());

            try (ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class, started).setup()) {
                AboutActivity.AboutFragment page = (AboutActivity.AboutFragment) about.get().getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_container);
                assertEquals("1.0.2", page.findPreference("version").getSummary());
                Preference api = page.findPreference("api");
                api.performClick();
                Intent link = shadowOf(about.get()).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, link.getAction());
                assertEquals("https://github.com/example-dev/NeteaseCloudMusicApi", link.getDataString());
            }
        }
        service.destroy();
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
