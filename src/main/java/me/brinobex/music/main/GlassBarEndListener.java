/*
 * When an animation ends, posts a ForceRefreshRunnable to the glass bar's queue, so it runs later
 * on the view's thread rather than inside the end callback.
 */
package me.brinobex.music.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.action.ForceRefreshRunnable;

import me.brinobex.music.widget.GlassBarLayout;

public final class GlassBarEndListener extends AnimatorListenerAdapter {
    public final GlassBarLayout glassBar;

    public GlassBarEndListener(GlassBarLayout glassBar) {
        this.glassBar = glassBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        glassBar.post(new ForceRefreshRunnable());
    }
}
