/*
 * Collects pages, titles and per-tab custom views for a ViewPager2 and TabLayout, and records the
 * selected page through a page-change callback. addTab appends to the three lists together, so
 * index i in each list refers to the same tab, unless locked is set. The tab text styler is built
 * lazily on first access. The page callback is unregistered when the lifecycle owner is destroyed.
 */
package app.ui.tabs;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kotlin.Lazy;

import java.util.ArrayList;

import search.BasePluginSearchFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.FragmentManager;

public final class TabMediator implements DefaultLifecycleObserver {
    /**
     * While true, addTab ignores new tabs without any error.
     */
    public boolean locked;

    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    /**
     * These three lists grow together, and each tab's custom-view slot starts as null.
     */
    public final ArrayList pageViews = new ArrayList();
    public final ArrayList titles = new ArrayList();
    public final ArrayList customViews = new ArrayList();

    // Lazily creates the styler for the tab layout
    public final Lazy tabStyler;
    /**
     * Last index passed to onPageSelected, starting at 0 before any callback.
     */
    public int selectedPosition;
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
        public final void onPageSelected(int i) {
            super.onPageSelected(i);
            TabMediator.this.selectedPosition = i;
        }
    };

    public TabMediator(Lifecycle lifecycle, FragmentManager fragmentManager, ViewPager2 viewPager2, TabLayout tabLayout) {
        // Throws NullPointerException for a null lifecycle.
        lifecycle.getClass();
        this.viewPager = viewPager2;
        this.tabLayout = tabLayout;
        final class TabStylerInitializer extends Lambda implements Function0 {
            TabStylerInitializer() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final Object invoke() {
                return new TabTextStyler(TabMediator.this.tabLayout);
            }
        }
        // The initializer runs once, on the first get. Building TabTextStyler registers a listener
        // on the tab layout, so no styling listener exists until the styler is requested.
        this.tabStyler = kotlin.LazyKt.lazy(new TabStylerInitializer());
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Detaches the callback on destroy so the pager stops calling into this mediator.
        this.viewPager.unregisterOnPageChangeCallback(this.pageChangeListener);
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

    /**
     * The locked check comes first, so a tab is either added to all three lists or to none.
     */
    public static void addTab(TabMediator tabMediator, BasePluginSearchFragment basePluginSearchFragment, CharSequence title) {
        if (tabMediator.locked) {
            return;
        }
        tabMediator.pageViews.add(basePluginSearchFragment);
        tabMediator.titles.add(title);
        tabMediator.customViews.add(null);
    }
}
