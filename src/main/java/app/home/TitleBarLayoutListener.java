package app.home;

import android.view.View;

/**
 * Keeps HomeFragment's content below the title bar. It is the same listener as
 * PaddingLayoutListener, which does the work.
 */
public final class TitleBarLayoutListener implements View.OnLayoutChangeListener {
    public final PaddingLayoutListener listener;

    public TitleBarLayoutListener(HomeFragment fragment) {
        this.listener = new PaddingLayoutListener(fragment);
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        listener.onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
