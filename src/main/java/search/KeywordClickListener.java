/*
 * Click handler that starts a fragment search for the one keyword captured at construction.
 */
package search;

import android.view.View;

public final class KeywordClickListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final String keyword;

    public KeywordClickListener(SearchFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.search(this.keyword);
    }
}
