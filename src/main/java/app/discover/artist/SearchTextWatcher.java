/*
 * Keeps the view model's keyword in step with the search field and refreshes the filtered list
 * after each edit; the before-change and on-change callbacks do nothing.
 */
package app.discover.artist;

import android.text.Editable;
import android.text.TextWatcher;

import id.SearchViewModel;

import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        SearchFragment searchFragment = this.fragment;
        SearchViewModel viewModel = searchFragment.getViewModel();
        // A null editable is treated as empty text, which makes updateResults show every artist.
        String obj = editable != null ? editable.toString() : null;
        if (obj == null) {
            obj = "";
        }
        // Trimming means surrounding spaces do not affect the filter, e.g. "  li " filters the
        // same as "li", and spaces alone show the full list.
        viewModel.keyword = StringsKt.trim(obj).toString();
        SearchFragment.updateResults(searchFragment);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
