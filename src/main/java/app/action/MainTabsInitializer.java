/*
 * Sets up the main screen once a boolean result arrives; on false it only returns Unit. On true it
 * installs the binding's root view, builds a ViewPagerTabObserver, and creates one tab icon and
 * one fragment per MainTab entry. It then wires the pager adapter, page callbacks and click
 * listeners, and ends with onTabsReady. The observer holds the shared state: the fragment and view
 * lists, currentItem, smoothScroll and attached. The steps follow its order: fill the lists while
 * not attached, connect the adapter and callbacks, then set attached.
 */
package app.action;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.tabs.TabClickListener;
import app.ui.tabs.TabPagerAdapter;
import app.ui.tabs.ViewPagerTabObserver;
import kotlin.Unit;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.functions.Function1;
import me.brinobex.music.R;
import me.brinobex.music.main.MainActivity;
import ui.binding.TabItemBinding;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 主页面初始化回调
 * 结果为 true 时设置内容视图，装配底部导航栏、分页器以及指示器
 */
public final class MainTabsInitializer implements Function1 {
    public final MainActivity activity;
    /** 初始选中的分页下标 */
    public final int initialPosition;

    public MainTabsInitializer(MainActivity activity, int initialPosition) {
        this.activity = activity;
        this.initialPosition = initialPosition;
    }

    @Override
    public final Object invoke(Object o) {
        // A null argument passes the cast but throws on unboxing in the if below.
        Boolean isGranted = (Boolean) o;
        if (isGranted) {
            MainActivity a = this.activity;

            a.setContentView(a.getBinding().root);
            Lifecycle lifecycleRegistry = a.getLifecycle();
            FragmentManager fragmentManager = a.getSupportFragmentManager();
            ViewPager2 viewPager = a.getBinding().viewPager;
            // The adapter setup below reads the lifecycle and fragment manager back from this
            // observer.
            ViewPagerTabObserver tabObserver = new ViewPagerTabObserver(lifecycleRegistry, fragmentManager, viewPager);

            // 为每个分页生成底部导航图标，并登记对应的页面
            ArrayList tabViews = tabObserver.tabViews;
            ArrayList fragments = tabObserver.fragments;
            // The order of MainTab.tabs fixes both the icon order in tabBar and the fragment order
            // in the pager, so index i in one matches index i in the other.
            Iterator<MainTab> it = MainTab.tabs.iterator();
            while (it.hasNext()) {
                MainTab t = it.next();
                int i = t.tabIconRes;
                // attachToParent true adds each icon to tabBar at once, so the tabBar child index
                // equals the tab index; MainPageScrollCallback relies on this with getChildAt.
                TabItemBinding b = TabItemBinding.inflate(a.getLayoutInflater(), a.getBinding().tabBar, true);
                b.icon.setImageResource(i);
                a.tabItems.add(b);
                Fragment page = t.contentFactory.invoke();
                FrameLayout root = b.root;
                // Pages and icon views go into the lists only while attached is false; this method
                // sets attached to true only at its end.
                if (!tabObserver.attached) {
                    fragments.add(page);
                    tabViews.add(root);
                }
            }
            tabObserver.smoothScroll = true;
            // Swiping is turned on here but turned off again further down, after the scroll
            // callback is registered; the later call wins.
            viewPager.setUserInputEnabled(true);
            tabObserver.onTabSelected = new MainActivity.TabSelectedListener(a);
            int position = this.initialPosition;
            // The starting page is stored before any adapter exists; the branch below runs only if
            // the observer was already attached.
            tabObserver.currentItem = position;
            if (tabObserver.attached) {
                tabObserver.updateSelection(position);
                viewPager.setCurrentItem(position, tabObserver.smoothScroll);
            }

            // 绑定分页器
            FragmentManager adapterFragmentManager = tabObserver.fragmentManager;
            Lifecycle lifecycle = tabObserver.lifecycle;
            viewPager.setAdapter(new TabPagerAdapter(lifecycle, adapterFragmentManager, fragments, null));
            // The offscreen limit equals the page count, so no page is destroyed when swiping
            // away; two tabs give a limit of 2.
            viewPager.setOffscreenPageLimit(fragments.size());
            // This call comes after setAdapter because ViewPager2 ignores setCurrentItem while it
            // has no adapter.
            viewPager.setCurrentItem(tabObserver.currentItem, tabObserver.smoothScroll);
            viewPager.registerOnPageChangeCallback(tabObserver.pageChangeCallback);
            lifecycle.addObserver(tabObserver);
            int size = tabViews.size();
            // Each icon view gets a listener that carries its own index into the observer.
            for (int index = 0; index < size; index++) {
                ((View) tabViews.get(index)).setOnClickListener(new TabClickListener(index, tabObserver));
            }
            // The selection is drawn once for the starting item before attached becomes true.
            tabObserver.updateSelection(tabObserver.currentItem);
            // With attached true, the guards earlier in this method select directly instead of
            // filling the lists.
            tabObserver.attached = true;

            // 底部指示器随分页滚动
            a.getBinding().viewPager.setUserInputEnabled(false);
            a.getBinding().viewPager.registerOnPageChangeCallback(new MainPageScrollCallback(a));
            // The sync runnable is posted rather than run now, so it reads the current item after
            // this setup completes.
            a.getBinding().tabGlass.post(new MainPagerSyncRunnable(a));
            // 定时关闭的菜单文本
            a.timerLabelState.compareAndSet(null, a.getString(R.string.menu_timer));
            // onTabsReady is the last step, after the pager, the indicator callbacks and the timer
            // label are set.
            a.onTabsReady();
        }

        return Unit.INSTANCE;
    }
}
