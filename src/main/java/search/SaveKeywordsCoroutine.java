package search;

import gc.e0_2;

import java.util.List;

@nb.e_2(c = "me.brinobex.music.search.SearchViewModel$search$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveKeywordsCoroutine extends nb.i_2 implements Function2<Object, Object, Object> {
    // This is the full keyword list to store. setHistoryKeywords overwrites, so whichever save
    // runs last decides the stored history.
    public final List<String> keywords;

    public SaveKeywordsCoroutine(List<String> keywords, lb.e_2<? super SaveKeywordsCoroutine> completion) {
        super(2, (lb.e_2) completion);
        this.keywords = keywords;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((SaveKeywordsCoroutine) (Object) m((e0_2) obj, (lb.e_2) obj2)).r(hb.t_2.a);
    }

    @Override
    public final lb.e_2<hb.t_2> m(Object obj, lb.e_2<?> completion) {
        // The new instance reuses the same list reference.
        return (lb.e_2<hb.t_2>) (lb.e_2) new SaveKeywordsCoroutine(this.keywords, (lb.e_2) completion);
    }

    @Override
    public final Object r(Object obj) {
        hb.l_2.b(obj);
        // Null removes the stored entry. An empty list is saved as [].
        SearchHistoryStore.INSTANCE.setHistoryKeywords(this.keywords);
        return hb.t_2.a;
    }

}
