package search;

import androidx.lifecycle.t0_2;
import androidx.lifecycle.u0_2;

import gc.e0_2;
import gc.f2_2;

import java.util.List;

public final class SearchViewModel extends t0_2 {
    /**
     * These are fixed suggestions, and they do not depend on stored history.
     */
    public static final List<String> hotKeywords = h0.i_2.s(new String[]{"周杰伦", "林俊杰", "薛之谦", "陈奕迅", "邓紫棋"});
    public final jc.s_2 historyFlow;
    public final jc.s_2 historyState;
    public final jc.s_2 loadingFlow;
    public final jc.s_2 loadingState;
    public String lastQuery = "";

    public final jc.s_2 rawQuery = jc.t_2.a("");
    public final jc.s_2 rawQueryState = rawQuery;
    public final jc.s_2 searchInput = jc.t_2.a("");
    public final jc.s_2 searchInputState = searchInput;
    public f2_2 searchJob;
    public final jc.s_2 resultsFlow;
    public final jc.s_2 resultsState;

    public final jc.s_2 suggestionsFlow;
    public final jc.s_2 suggestionsState;
    public SearchViewModel() {
        SearchHistoryStore store = SearchHistoryStore.INSTANCE;
        store.getClass();
        mg.a_2.c_2 marker = SearchHistoryStore.companion;
        cc.f_2<Object>[] properties = SearchHistoryStore.kProperties;
        cc.f_2<Object> property = properties[0];
        marker.getClass();
        property.getClass();
        mg.b_2 prefs = store.prefs;
        Iterable storedKeywords = prefs.b();
        List empty = ib.x_2.c;
        // History starts from the stored list, or the empty list when none is stored, passed
        // through W with 16.
        jc.s_2 mutable = jc.t_2.a(ib.v_2.W(storedKeywords == null ? empty : storedKeywords, 16));
        this.historyFlow = mutable;
        this.historyState = mutable;
        cc.f_2<Object> property2 = properties[0];
        marker.getClass();
        property2.getClass();
        // Storage is read again here so its size can be compared with the list kept in
        // historyFlow.
        List keywords = prefs.b();
        // Stored history longer than the kept part: write the trimmed list back
        if ((keywords == null ? empty : keywords).size() > ((List) this.historyFlow.getValue()).size()) {
            @nb.e_2(c = "me.brinobex.music.search.SearchViewModel$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
            final class InitHistoryCoroutine extends nb.i_2 implements vb.p_2 {
                public InitHistoryCoroutine(lb.e_2<? super InitHistoryCoroutine> completion) {
                    super(2, (lb.e_2) completion);
                }

                @Override
                public final Object j(Object obj, Object obj2) {
                    return ((InitHistoryCoroutine) (Object) m((e0_2) obj, (lb.e_2) obj2)).r(hb.t_2.a);
                }

                @Override
                public final lb.e_2<hb.t_2> m(Object obj, lb.e_2<?> completion) {
                    return (lb.e_2<hb.t_2>) (lb.e_2) new InitHistoryCoroutine((lb.e_2) completion);
                }

                @Override
                public final Object r(Object obj) {
                    hb.l_2.b(obj);
                    // The value is read when the coroutine runs, not at launch, so later edits to
                    // history are what get saved.
                    SearchHistoryStore.INSTANCE.setHistoryKeywords((List) SearchViewModel.this.historyFlow.getValue());
                    return hb.t_2.a;
                }
            }
            // The write-back runs on the view model's scope and never blocks construction.
            c0.m_2.c(u0_2.a(this), gc.u0_2.b, null, new InitHistoryCoroutine(null), 2);
        }
        // Loading starts false. Results and suggestions both start as the shared empty list.
        jc.s_2 mutable2 = jc.t_2.a(Boolean.FALSE);
        this.loadingFlow = mutable2;
        this.loadingState = mutable2;
        jc.s_2 mutable3 = jc.t_2.a(empty);
        this.resultsFlow = mutable3;
        this.resultsState = mutable3;
        jc.s_2 mutable4 = jc.t_2.a(empty);
        this.suggestionsFlow = mutable4;
        this.suggestionsState = mutable4;
    }

    public final void setSearchInput(String keyword) {
        keyword.getClass();
        jc.s_2 searchInput = this.searchInput;
        // An equal value skips the emit, so collectors see no repeat.
        if (!wb.j_2.a(searchInput.getValue(), keyword)) {
            searchInput.getClass();
            searchInput.e(null, keyword);
        }
    }
}
