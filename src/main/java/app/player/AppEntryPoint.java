package app.player;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;

import com.google.common.util.concurrent.ListenableFuture;

import dagger.hilt.android.EntryPointAccessors;

/**
 * The app's connection to MusicService: init connects a MediaController to the service's session,
 * and the player controller is built on it once it is connected.
 */
public final class AppEntryPoint {
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    /** STATE_IDLE, STATE_CONNECTING or STATE_CONNECTED; set back to STATE_IDLE to connect again. */
    public static int state = STATE_IDLE;
    /** The connected controller, null until the service answered. */
    public static MediaController player;
    /** Built on first use by the app component, on the connected player. */
    public static PlayerControllerImpl playerController;
    /** The pending or finished connection; null before init and after a failed connection. */
    public static ListenableFuture<MediaController> component;
    /** Becomes true once the player is connected; the main screen builds its pages then. */
    public static final MutableLiveData<Boolean> tabSelections = new MutableLiveData<>(false);
    /** Becomes true when the service could not be reached. */
    public static final MutableLiveData<Boolean> playbackErrors = new MutableLiveData<>(false);

    /** The playback service; named by class name so the app's start does not need it to build. */
    public static final String SERVICE_CLASS = "me.brinobex.music.service.MusicService";

    private AppEntryPoint() {
    }

    public static void init(Context context) {
        // A connection that is running or done is kept.
        if (state != STATE_IDLE) {
            return;
        }
        state = STATE_CONNECTING;
        SessionToken token = new SessionToken(context, new ComponentName(context, SERVICE_CLASS));
        ListenableFuture<MediaController> future = new MediaController.Builder(context, token).buildAsync();
        component = future;
        future.addListener(() -> {
            try {
                player = future.get();
                state = STATE_CONNECTED;
                tabSelections.setValue(true);
                // A screen created after a reconnect that worked must not offer the failure dialog again.
                playbackErrors.setValue(false);
            } catch (Exception e) {
                state = STATE_IDLE;
                component = null;
                playbackErrors.setValue(true);
            }
        }, ContextCompat.getMainExecutor(context));
    }

    /** The app-wide player controller; null while the player is not connected. */
    public static PlayerControls getPlayerController(Application application) {
        return EntryPointAccessors.fromApplication(application, PlayerControllerEntryPoint.class).getMusicPlayer();
    }

    public interface PlayerControllerEntryPoint {
        PlayerControllerImpl getMusicPlayer();
    }
}
