/*
 * Removes one keyword from the search history when clicked. It updates the view model's history
 * flow at once, then saves the new list on the IO dispatcher.
 */
package search;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Collection;

public final class RemoveHistoryClickListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final String keyword;

    public RemoveHistoryClickListener(SearchFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        SearchViewModel viewModel = this.fragment.getViewModel();
        viewModel.getClass();
        String keyword = this.keyword;
        keyword.getClass();
        MutableStateFlow historyFlow = viewModel.historyFlow;
        // Copies the current list so the flow's existing value is not mutated, and a new list
        // object is published.
        ArrayList mutable = new ArrayList((Collection) historyFlow.getValue());
        // remove drops only the first matching entry. If the keyword is absent, nothing is
        // published or saved.
        if (!mutable.remove(keyword)) {
            return;
        }
        historyFlow.setValue(mutable);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteHistoryCoroutine(mutable, null));
    }
}
