/*
 * Snaps the tab indicator to the ViewPager2's current page without animation, then refreshes the
 * bottom bar. MainTabsInitializer posts it to tabGlass, so it runs from the message queue after
 * that setup has finished.
 */
package app.action;

import me.brinobex.music.main.MainActivity;

/**
 * 底部导航栏指示器对齐回调
 * 把指示器移到当前分页的位置（无动画），并刷新底部栏
 *
 * @param activity 关联的主页面 Activity
 */
public final class MainPagerSyncRunnable implements Runnable {
    public final MainActivity activity;

    public MainPagerSyncRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        // effectiveOld: 当前分页下标

        MainActivity a = this.activity;
        int effectiveOld = a.getBinding().viewPager.getCurrentItem();
        // false selects the non-animated move; refreshBottomBar runs only after the indicator has
        // moved.
        a.moveIndicatorTo(effectiveOld, false);
        a.refreshBottomBar();
    }
}
