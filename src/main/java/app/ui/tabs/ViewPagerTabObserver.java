/*
 * Holds a ViewPager2 along with its fragments and tab views, and keeps each tab view's selected
 * state in line with the current page. Page changes arrive through pageChangeCallback and tab
 * clicks through TabClickListener, and both call updateSelection. The callback is unregistered
 * when the lifecycle owner is destroyed.
 */
package app.ui.tabs;

import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import me.brinobex.music.main.MainActivity;

import androidx.fragment.app.FragmentManager;

public final class ViewPagerTabObserver implements DefaultLifecycleObserver {
    public int currentItem;
    /**
     * Optional; when set, page selections also move the activity's tab indicator.
     */
    public MainActivity.TabSelectedListener onTabSelected;
    public boolean attached;

    public final Lifecycle lifecycle;
    public final FragmentManager fragmentManager;
    public final ViewPager2 viewPager;
    public final ArrayList fragments = new ArrayList();
    public final ArrayList tabViews = new ArrayList();
    /**
     * Passed to setCurrentItem on tab clicks; true animates the page change.
     */
    public boolean smoothScroll = true;
    public final TabPageChangeListener pageChangeCallback = new TabPageChangeListener(this);

    public ViewPagerTabObserver(Lifecycle lifecycle, FragmentManager host, ViewPager2 viewPager2) {
        // Throws NullPointerException for a null lifecycle.
        lifecycle.getClass();
        this.lifecycle = lifecycle;
        this.fragmentManager = host;
        this.viewPager = viewPager2;
    }

    /**
     * Marks only the view at index i as selected and clears every other view; an index outside the
     * list, such as -1, clears them all. E.g. with three views and i = 1, they end as false, true,
     * false.
     */
    public final void updateSelection(int i) {
        ArrayList arrayList = this.tabViews;
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            ((View) arrayList.get(index)).setSelected(index == i);
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Detaches the page callback on destroy, so the pager no longer calls back into this
        // observer.
        this.viewPager.unregisterOnPageChangeCallback(this.pageChangeCallback);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner lifecycleOwner) {
    }
}
