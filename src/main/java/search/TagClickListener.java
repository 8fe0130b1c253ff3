/*
 * Click handler that starts a fragment search for the fixed keyword captured when it was created.
 */
package search;

import android.view.View;

public final class TagClickListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final String keyword;

    public TagClickListener(SearchFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.search(this.keyword);
    }
}
