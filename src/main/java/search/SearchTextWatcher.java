package search;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.u0_2;

import gc.t1_2;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        SearchViewModel viewModel = this.fragment.getViewModel();
        String str = null;
        String obj = editable != null ? editable.toString() : null;
        if (obj != null) {
            // Null text becomes "", otherwise the query kept is the result of w_2.T.
            str = ec.w_2.T(obj).toString();
        }
        if (str == null) {
            str = "";
        }
        viewModel.getClass();
        viewModel.lastQuery = str;
        t1_2 job = viewModel.searchJob;
        // The previous job is cancelled before anything else, so only the newest text can produce
        // results.
        if (job != null) {
            job.g(null);
        }
        // When E holds for the text, suggestions are cleared and no job is started.
        if (ec.w_2.E(str)) {
            jc.s_2 suggestionsFlow = viewModel.suggestionsFlow;
            suggestionsFlow.getClass();
            suggestionsFlow.e(null, ib.x_2.c);
            return;
        }
        // The job is kept so the next edit can cancel it.
        viewModel.searchJob = c0.m_2.c(u0_2.a(viewModel), null, null, new KeywordUpdateJob(str, viewModel, null), 3);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
