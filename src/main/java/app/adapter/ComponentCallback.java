package app.adapter;

import callbacks.ReadyListener;
import me.brinobex.music.main.playing.PlayingActivity;

public final class ComponentCallback implements ReadyListener {
    public final ComponentActivityAlt host;

    public ComponentCallback(ComponentActivityAlt componentActivityAlt) {
        this.host = componentActivityAlt;
    }

    @Override
    public final void onReady() {
        ComponentActivityAlt componentActivityAlt = this.host;
        // The injected flag makes the attach run once, even if onReady fires again. The host must
        // be a PlayingActivity, or the cast fails.
        if (!componentActivityAlt.injected) {
            componentActivityAlt.injected = true;
            ((PlayingActivityHandler) componentActivityAlt.generatedComponent()).attach((PlayingActivity) componentActivityAlt);
        }
    }
}
