package app.ui.tabs;

/**
 * Pairs a tab mediator with its pager adapter.
 */
public final class TabBinding {
    public final TabMediator controller;
    public final TabPagerAdapter adapter;

    public TabBinding(TabMediator mediator, TabPagerAdapter adapter) {
        this.controller = mediator;
        this.adapter = adapter;
    }
}
