/*
 * Forwards each ViewPager2 page selection to the view model's selectPage, passing the new page
 * position.
 */
package playlist;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final HomeFragment fragment;

    public PageChangeListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void onPageSelected(int i) {
        fragment.getViewModel().selectPage(i);
    }
}
