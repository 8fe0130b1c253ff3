/*
 * Keeps the top padding of the fragment's content view equal to the height of the view it
 * observes. On each layout change that alters the height, the top padding is set to the new height
 * and the other three sides are kept.
 */
package app.home;

import android.view.View;

public final class PaddingLayoutListener implements View.OnLayoutChangeListener {
    public final HomeFragment fragment;

    public PaddingLayoutListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int newHeight = bottom - top;
        int oldHeight = oldBottom - oldTop;
        // Changes that only move or widen the view leave the padding alone. For example, a height
        // of 120 to 120 is skipped, while 120 to 168 sets the top padding to 168.
        if (newHeight != oldHeight) {
            HomeFragment fragment = this.fragment;
            fragment.getBinding().content.setPadding(
                    fragment.getBinding().content.getPaddingLeft(),
                    newHeight,
                    fragment.getBinding().content.getPaddingRight(),
                    fragment.getBinding().content.getPaddingBottom()
            );
        }
    }
}
