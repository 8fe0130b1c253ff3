package app.ui.tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Pairs a tab mediator with its pager adapter; as the TabLayoutMediator's strategy it names each tab
 * after its page's title.
 */
public final class TabBinding implements TabLayoutMediator.TabConfigurationStrategy {
    public final TabMediator controller;
    public final TabPagerAdapter adapter;

    public TabBinding(TabMediator mediator, TabPagerAdapter adapter) {
        this.controller = mediator;
        this.adapter = adapter;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(adapter.titles.get(position));
    }
}
