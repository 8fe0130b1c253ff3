/*
 * Slides target horizontally over 180 ms so that its center lines up with the horizontal center of
 * source.
 */
package app.adapter;

import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

public final class TranslateAnimationRunnable implements Runnable {
    public final FrameLayout source;
    public final View target;

    public TranslateAnimationRunnable(View view, FrameLayout frameLayout) {
        this.source = frameLayout;
        this.target = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FrameLayout frameLayout = this.source;
        ViewParent parent = frameLayout.getParent();
        // The parent's left is added to source's x, which places source in the parent's parent
        // coordinates. The cast requires the parent to be a View.
        float left = ((View) parent).getLeft();
        float x = frameLayout.getX() + left;
        float width = (frameLayout.getWidth() / 2.0f) + x;
        View view = this.target;
        // For example, parent left 100, source x 20 and width 60 give a center of 150. A target
        // with left 40 and width 40 then gets 150 - 40 - 20 = 90.
        float left2 = width - view.getLeft();
        float width2 = view.getWidth() / 2.0f;
        // translationX is set as an absolute value, so running this again with unchanged layouts
        // leaves target in the same place instead of adding to it.
        view.animate().translationX(left2 - width2).setDuration(180L).start();
    }
}
