package me.brinobex.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import me.brinobex.music.main.SplashActivity;
import me.brinobex.music.service.MusicService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import server.RemoteHostStandIn;

/** The launcher's licence check: the licence host refuses, so the splash shows the refusal and goes no further. */
@RunWith(RobolectricTestRunner.class)
public class SplashLicenceTest {

    @Test
    public void refusedLicenceKeepsTheSplashWithItsMessage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        ServiceController<MusicService> service = PlaybackServiceBinding.connect(RuntimeEnvironment.getApplication());
        try (RemoteHostStandIn hosts = RemoteHostStandIn.startForApp();
             ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup()) {
            SplashActivity splash = controller.get();
            View error = splash.findViewById(R.id.errorLayout);
            for (int i = 0; i < 100 && error.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals("服务器校验异常\n软件无法启动，请联系管理员", ((TextView) splash.findViewById(R.id.tvError)).getText().toString());
            assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        } finally {
            service.destroy();
            System.clearProperty(RemoteHostStandIn.HOSTS_PROPERTY);
        }
    }
}
