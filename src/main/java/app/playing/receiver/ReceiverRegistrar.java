/*
 * Registers a broadcast receiver on the playing screen in a way that works across Android
 * versions.
 */
package app.playing.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import me.brinobex.music.main.playing.PlayingActivity;

public final class ReceiverRegistrar {
    public static void registerCompat(
            PlayingActivity context,
            android.content.BroadcastReceiver receiver,
            IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From TIRAMISU on, RECEIVER_NOT_EXPORTED keeps other apps from sending broadcasts to
            // this receiver; earlier versions lack this flag argument.
            context.registerReceiver(
                    receiver,
                    filter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
