/*
 * Adds a text menu item labelled 搜索 to the fragment's title layout each time it is invoked, and
 * returns the added item.
 */
package search;

import kotlin.jvm.functions.Function0;
import top.wangchenyan.common.widget.TitleLayout;

public final class SearchTitleSupplier implements Function0 {
    public final SearchFragment fragment;

    public SearchTitleSupplier(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        TitleLayout layout = this.fragment.titleLayout();
        layout.getClass();
        return layout.addTextMenu("搜索");
    }
}
