/*
 * Context-available listener that injects its ComponentActivityAlt host only once. It casts the
 * host's generated component to PlayingActivityHandler and passes the host in as a
 * PlayingActivity.
 */
package app.adapter;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import me.brinobex.music.main.playing.PlayingActivity;

public final class ComponentCallback implements OnContextAvailableListener {
    public final ComponentActivityAlt host;

    public ComponentCallback(ComponentActivityAlt componentActivityAlt) {
        this.host = componentActivityAlt;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ComponentActivityAlt componentActivityAlt = this.host;
        // The host must also be a PlayingActivity, or the cast in the injection call throws
        // ClassCastException. The flag is set before injecting, so any repeated callback skips the
        // work.
        if (!componentActivityAlt.injected) {
            componentActivityAlt.injected = true;
            ((PlayingActivityHandler) componentActivityAlt.generatedComponent()).injectPlayingActivity((PlayingActivity) componentActivityAlt);
        }
    }
}
