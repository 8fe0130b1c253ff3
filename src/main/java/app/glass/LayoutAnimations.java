/*
 * Gives a RecyclerView a one-time entrance animation: children fade in and slide up into place as
 * they are laid out, and at the first scroll event the listener removes itself and clears the
 * controller so later layouts are not animated again.
 */
package app.glass;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.RecyclerView;

public final class LayoutAnimations {

    public static void animateEntrance(RecyclerView recyclerView) {
        float density = recyclerView.getResources().getDisplayMetrics().density;
        // Slide distance is 12dp converted to pixels, e.g. 36 px at density 3.
        float f = 12.0f * density;

        AnimationSet set = new AnimationSet(true);

        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(220L);
        set.addAnimation(fadeIn);

        Animation translate = new TranslateAnimation(0f, 0f, f, 0f);
        translate.setDuration(260L);
        set.addAnimation(translate);

        // A factor of 1.5 makes the deceleration stronger toward the end than the default factor
        // of 1.
        set.setInterpolator(new DecelerateInterpolator(1.5f));
        // Each child starts 0.06 of the animation duration after the previous one, in normal
        // first-to-last order.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.06f);
        controller.setOrder(0);
        recyclerView.setLayoutAnimation(controller);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                recyclerView.getClass();
                recyclerView.removeOnScrollListener(this);
                recyclerView.setLayoutAnimation(null);
            }
        });
    }
}
