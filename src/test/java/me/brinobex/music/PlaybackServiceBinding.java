package me.brinobex.music;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import androidx.media3.session.MediaSessionService;
import app.player.AppEntryPoint;
import me.brinobex.music.service.MusicService;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The device's side of the app's MediaController: binding the playback service hands back the
 * service's own binder, as Android would. The application asked while starting, before this binder
 * existed, so that first connection fails (as on a device whose service could not start) and the
 * app connects again through its own reconnect path.
 */
public final class PlaybackServiceBinding {
    private PlaybackServiceBinding() {
    }

    private static ServiceController<MusicService> last;

    /** Connects the app to a new service; destroy the returned controller when done (it releases the session). */
    public static ServiceController<MusicService> connect(Application app) {
        // A test that failed before destroying its service left its session registered (its preferences are
        // cleared only by onDestroy): release it, so the next test does not fail on the same session id.
        if (last != null && last.get().preferences != null) {
            last.destroy();
        }
        try {
            ShadowLooper.idleMainLooper();
        } catch (RuntimeException firstConnection) {
            System.out.println("first connection to the playback service failed: " + firstConnection);
        }
        Intent bind = new Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, MusicService.class.getName());
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class, bind).create();
        IBinder binder = service.get().onBind(bind);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, MusicService.class), binder);
        // The "reconnect" choice of the app's playback-error dialog does the same.
        // A controller cached by an earlier test in this JVM belongs to a session that is gone.
        AppEntryPoint.player = null;
        AppEntryPoint.playerController = null;
        AppEntryPoint.state = 0;
        AppEntryPoint.init(app);
        ShadowLooper.idleMainLooper();
        last = service;
        return service;
    }
}
