/*
 * Runs when the activity's context becomes available and hands the activity once to its generated
 * component's attach method.
 */
package app.adapter;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import me.brinobex.music.main.playing.FoliaPlayingActivity;

public final class FoliaInitCallback implements OnContextAvailableListener {
    public final ComponentActivityBase activity;

    public FoliaInitCallback(ComponentActivityBase componentActivityBase) {
        this.activity = componentActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ComponentActivityBase componentActivityBase = this.activity;
        // The injected flag makes this a one-time step. It is set before attach, so a repeated
        // context callback returns here instead of attaching again. The activity must be a
        // FoliaPlayingActivity, or the cast throws.
        if (componentActivityBase.injected) {
            return;
        }
        componentActivityBase.injected = true;
        ((FoliaActivityCallback) componentActivityBase.generatedComponent()).attach((FoliaPlayingActivity) componentActivityBase);
    }
}
