/*
 * Runnable that hides a view by setting it INVISIBLE, but only when it was created with visible
 * set to false.
 */
package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import me.brinobex.music.main.playing.FoliaPlayingActivity;

public final class VisibilityRunnable implements Runnable {
    public final boolean visible;
    public final View view;

    public VisibilityRunnable(View view2, boolean z) {
        this.visible = z;
        this.view = view2;
    }

    @Override
    public final void run() {
        PathInterpolator interpolator = FoliaPlayingActivity.interpolator;
        // When visible is true, run changes nothing. INVISIBLE keeps the view's layout space,
        // unlike GONE.
        if (!visible) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
