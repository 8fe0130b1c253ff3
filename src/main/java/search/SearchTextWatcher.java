/*
 * Reacts to each edit of the search field. It trims the text, records it as the view model's last
 * query and cancels the previous job. Blank input then clears the suggestions; any other text
 * starts a new KeywordUpdateJob.
 */
package search;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.Job;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        SearchViewModel viewModel = this.fragment.getViewModel();
        String str = null;
        // A null Editable becomes the empty string, and "  jay " becomes "jay".
        String obj = editable != null ? editable.toString() : null;
        if (obj != null) {
            str = StringsKt.trim((CharSequence) obj).toString();
        }
        if (str == null) {
            str = "";
        }
        viewModel.getClass();
        viewModel.lastQuery = str;
        Job job = viewModel.searchJob;
        // Cancels the job for the previous text before anything new starts.
        if (job != null) {
            job.cancel(null);
        }
        // Blank text clears the suggestions, and searchJob keeps pointing at the cancelled job.
        if (StringsKt.isBlank(str)) {
            MutableStateFlow suggestionsFlow = viewModel.suggestionsFlow;
            suggestionsFlow.getClass();
            suggestionsFlow.setValue(CollectionsKt.emptyList());
            return;
        }
        // Launched in the view model scope, so the job is cancelled when the view model is
        // cleared.
        viewModel.searchJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new KeywordUpdateJob(str, viewModel, null));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
