/*
 * Writes each animated Int value as the view's height, reassigning layout params so every frame
 * triggers a relayout.
 */
package app.adapter

import android.animation.ValueAnimator
import android.view.View

class PlayingHeightAnimator(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: ValueAnimator) {
        view.layoutParams = view.layoutParams.apply { height = anim.animatedValue as Int }
    }
}
