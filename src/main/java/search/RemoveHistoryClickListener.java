package search;

import android.view.View;

import androidx.lifecycle.u0_2;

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
        // A null keyword fails here with NullPointerException, before the list is touched.
        keyword.getClass();
        jc.s_2 historyFlow = viewModel.historyFlow;
        ArrayList mutable = ib.v_2.a0((Collection) historyFlow.getValue());
        // Only the first equal entry is removed. If the keyword is absent, nothing is emitted or
        // saved.
        if (!mutable.remove(keyword)) {
            return;
        }
        historyFlow.e(null, mutable);
        // The shorter list is emitted first, then persisted in a coroutine on the view model's
        // scope.
        c0.m_2.c(u0_2.a(viewModel), gc.u0_2.b, null, new DeleteHistoryCoroutine(mutable, null), 2);
    }
}
