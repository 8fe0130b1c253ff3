package me.brinobex.music;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.content.pm.ResolveInfo;
import java.io.File;
import java.util.List;
import me.brinobex.music.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Started only by {@link AppLauncher} (`mvn -Pstart test`): its name does not match Surefire's
 * default includes (Test*, *Test, *Tests, *TestCase), so the normal test run never sees it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchScenario {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        if (name.isBlank()) {   // the manifest's MAIN/LAUNCHER activity, as a home screen would pick it
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent q = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(q, 0);
            if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            name = found.get(0).activityInfo.name;
            intent = q.setClassName(pkg, name);
        } else {
            intent = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), name);
        }
        // The device's side of the app's MediaController: binding the playback service hands back
        // the service's own binder, as Android would.
        Application app = RuntimeEnvironment.getApplication();
        // The device is online, as a phone usually is.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        PlaybackServiceBinding.connect(app);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        System.out.println("launching " + name);
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup()) {
            assertNotNull(c.get());
            File first = Screenshots.save(c.get(), "launch-" + cls.getSimpleName());
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            File later = Screenshots.save(c.get(), "launch-" + cls.getSimpleName() + "-2s");
            System.out.println("screenshot: " + first.getAbsolutePath());
            System.out.println("screenshot: " + later.getAbsolutePath());
            if (c.get() instanceof MainActivity) {   // the main screen: one more screenshot per tab, tapped as a user would
                MainActivity main = (MainActivity) c.get();
                for (int i = 1; i < main.tabItems.size(); i++) {
                    main.getBinding().tabBar.getChildAt(i).performClick();
                    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
                    System.out.println("screenshot: " + Screenshots.save(main, "launch-MainActivity-tab" + i).getAbsolutePath());
                }
            }
        }
    }
}
