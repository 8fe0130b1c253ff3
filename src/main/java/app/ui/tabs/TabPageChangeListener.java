/*
 * Forwards ViewPager2 page selections to a ViewPagerTabObserver. It refreshes which tab view is
 * marked selected. When a TabSelectedListener is set, it also asks that listener's activity to
 * move its indicator to the new page, passing true.
 */
package app.ui.tabs;

import androidx.viewpager2.widget.ViewPager2;

import me.brinobex.music.main.MainActivity;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ViewPagerTabObserver observer;

    public TabPageChangeListener(ViewPagerTabObserver viewPagerTabObserver) {
        this.observer = viewPagerTabObserver;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        ViewPagerTabObserver viewPagerTabObserver = this.observer;
        viewPagerTabObserver.updateSelection(i);
        MainActivity.TabSelectedListener listener = viewPagerTabObserver.onTabSelected;
        // With no listener set, only the tab highlight changes.
        if (listener != null) {
            MainActivity activity = listener.activity;
            activity.moveIndicatorTo(i, true);
        }
    }
}
