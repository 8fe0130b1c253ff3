/*
 * Static table of the main screen's tabs. Each MainTab pairs an icon drawable with a Function0
 * that creates the tab's Fragment, and the list tabs fixes their order: discover first, then mine.
 * MainTabsInitializer walks this list, inflating one icon and invoking each factory once, so list
 * position is both the icon position and the pager index.
 */
package app.action;

import java.util.List;

import app.adapter.PlayingDefaultsSupplier;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import me.brinobex.music.R;
import pages.MinePageFactory;
import kotlin.collections.CollectionsKt;

/**
 * 底部导航栏配置表
 * 注册了各个分页的页面工厂以及对应的 Icon 资源
 * 目前包含：发现、我的 两个主分页
 *
 * @param tabIconRes Main Tab Navigation Icon Resource
 * @param contentFactory Main Tab Fragment Factory
 */
public abstract class MainTab {

    public final int tabIconRes;
    /**
     * Invoked by MainTabsInitializer while the pager is built; the returned Fragment becomes that
     * tab's page.
     */
    public final Function0<Fragment> contentFactory;

    public MainTab(int tabIconRes, Function0<Fragment> contentFactory) {
        this.tabIconRes = tabIconRes;
        this.contentFactory = contentFactory;
    }

    /**
     * 主页分页集合
     */
    public static final List<MainTab> tabs = CollectionsKt.listOf(
            DiscoverTab.discover,
            MineTab.mine
    );

    /**
     * 底部Tab条目：“发现”
     */
    public static final class DiscoverTab extends MainTab {
        /**
         * PlayingDefaultsSupplier is the factory that produces this tab's page.
         */
        public static final DiscoverTab discover = new DiscoverTab(R.drawable.ic_tab_discover, new PlayingDefaultsSupplier());

        public DiscoverTab(int tabIconRes, Function0<Fragment> contentFactory) {
            super(tabIconRes, contentFactory);
        }
    }

    /**
     * 底部Tab条目：“我的”
     */
    public static final class MineTab extends MainTab {
        public static final MineTab mine = new MineTab(R.drawable.ic_tab_mine, new MinePageFactory(1));

        public MineTab(int tabIconRes, Function0<Fragment> contentFactory) {
            super(tabIconRes, contentFactory);
        }
    }

}
