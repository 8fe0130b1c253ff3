/*
 * Starts an endlessly repeating vertical-scale animation on one splash-screen view and adds the
 * animator to the activity's animators list. The index staggers start times so that several views
 * pulse in sequence.
 */
package app.action;

import android.animation.ObjectAnimator;
import android.view.View;
import me.brinobex.music.main.SplashActivity;

public final class ScaleAnimationRunnable implements Runnable {
    public final View view;
    public final SplashActivity activity;
    public final int index;

    public ScaleAnimationRunnable(View view, SplashActivity splashActivity, int index) {
        this.view = view;
        this.activity = splashActivity;
        this.index = index;
    }

    @Override
    public final void run() {
        View view = this.view;
        SplashActivity splashActivity = this.activity;
        // With the pivot at the view's height, scaling is anchored at the bottom edge, so the view
        // grows upward.
        view.setPivotY(view.getHeight());
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.2f, 1.0f);
        ofFloat.setDuration(460L);
        ofFloat.setInterpolator(SplashActivity.enterInterpolator);
        // A repeat count of -1 repeats without end, and repeat mode 2 reverses direction each
        // cycle, so the scale swings 0.2 to 1.0 and back.
        ofFloat.setRepeatCount(-1);
        ofFloat.setRepeatMode(2);
        // Each bar starts a little later than the previous one
        ofFloat.setStartDelay(this.index * 115L);
        // With index 3 the delay is 3 × 115 = 345 ms after start() is called, while index 0 starts
        // at once.
        ofFloat.start();
        // The animator is kept in the activity's list because it never ends on its own.
        splashActivity.animators.add(ofFloat);
    }
}
