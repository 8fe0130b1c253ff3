package search;

import top.wangchenyan.common.widget.TitleLayout;

public final class SearchTitleSupplier implements vb.a_2 {
    public final SearchFragment fragment;

    public SearchTitleSupplier(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        // hotKeywords() must return the TitleLayout. getClass() throws NullPointerException if it
        // is null.
        TitleLayout layout = this.fragment.hotKeywords();
        layout.getClass();
        return layout.b("搜索");
    }
}
