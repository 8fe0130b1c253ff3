/*
 * Click handler bound to one fixed tab position that switches the observer's ViewPager2 to that
 * page.
 */
package app.ui.tabs;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class TabClickListener implements View.OnClickListener {
    public final int position;
    public final ViewPagerTabObserver observer;

    public TabClickListener(int i, ViewPagerTabObserver viewPagerTabObserver) {
        this.position = i;
        this.observer = viewPagerTabObserver;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewPagerTabObserver viewPagerTabObserver = this.observer;
        ViewPager2 viewPager = viewPagerTabObserver.viewPager;
        // Clicking the tab already shown returns early, so no page change is requested.
        if (this.position == viewPager.getCurrentItem()) {
            return;
        }
        // Updates the tab highlight before the pager moves; if the observer's page callback is
        // registered, it repeats this when the page is selected.
        viewPagerTabObserver.updateSelection(this.position);
        viewPager.setCurrentItem(this.position, viewPagerTabObserver.smoothScroll);
    }
}
