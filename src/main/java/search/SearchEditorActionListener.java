/*
 * Makes the keyboard's search action act like tapping the fragment's search button.
 */
package search;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;

    public SearchEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int i, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (i != 3) {
            // Returning false leaves any other editor action to default handling.
            return false;
        }
        this.fragment.searchButtonView().performClick();
        // true marks the search action as consumed.
        return true;
    }
}
