package search;

import android.view.View;

/**
 * Layout listener on the search page's header and player bar: each layout pass lets the page push
 * new list paddings when a height changed.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final SearchFragment fragment;

    public LayoutChangeListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fragment.updatePadding();
    }
}
