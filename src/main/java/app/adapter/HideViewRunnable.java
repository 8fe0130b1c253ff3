/*
 * Hides the given LinearLayout when run.
 */
package app.adapter;

import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;

import me.brinobex.music.main.playing.PlayingActivity;

public final class HideViewRunnable implements Runnable {
    public final LinearLayout view;

    public HideViewRunnable(LinearLayout linearLayout) {
        this.view = linearLayout;
    }

    @Override
    public final void run() {
        PathInterpolator interpolator = PlayingActivity.slideInInterpolator;
        // 8 is View.GONE, so the layout is hidden and takes no space in its parent.
        this.view.setVisibility(8);
    }
}
