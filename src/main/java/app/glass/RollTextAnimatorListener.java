/*
 * Animator update listener that copies each frame's animated value into the RollTextView's
 * rollProgress and invalidates it, so the view redraws at the new roll position.
 */
package app.glass;

import android.animation.ValueAnimator;
import android.graphics.Typeface;

import me.brinobex.music.widget.RollTextView;

public final class RollTextAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RollTextView rollTextView;

    public RollTextAnimatorListener(RollTextView rollTextView) {
        this.rollTextView = rollTextView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Typeface typeface = RollTextView.defaultTypeface;
        animation.getClass();
        Object animatedValue = animation.getAnimatedValue();
        animatedValue.getClass();
        // The animator must produce Float values, such as one from ValueAnimator.ofFloat; any
        // other type makes this cast throw.
        this.rollTextView.rollProgress = ((Float) animatedValue).floatValue();
        this.rollTextView.invalidate();
    }
}
