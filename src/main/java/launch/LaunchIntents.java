package launch;

import android.content.Context;
import android.content.Intent;

import me.brinobex.music.service.MusicService;

/**
 * Intent behind the playback notification: it brings the main screen back, and the extra tells it
 * to open the playing page.
 */
public final class LaunchIntents {
    /** The main screen; named by class name so the service does not need the screens to build. */
    public static final String MAIN_ACTIVITY = "me.brinobex.music.main.MainActivity";

    private LaunchIntents() {
    }

    public static Intent createLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), MAIN_ACTIVITY);
        intent.putExtra(MusicService.notificationChannelId, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
