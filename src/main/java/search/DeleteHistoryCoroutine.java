package search;

import gc.e0_2;

import java.util.ArrayList;

@nb.e_2(c = "me.brinobex.music.search.SearchViewModel$deleteHistory$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteHistoryCoroutine extends nb.i_2 implements Function2<Object, Object, Object> {
    // This holds the list left after a removal, which is saved whole, not a list of entries to
    // delete.
    public final ArrayList deletedKeywords;

    public DeleteHistoryCoroutine(ArrayList deletedKeywords, lb.e_2 completion) {
        super(2, completion);
        this.deletedKeywords = deletedKeywords;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((DeleteHistoryCoroutine) (Object) m((e0_2) obj, (lb.e_2) obj2)).r(hb.t_2.a);
    }

    @Override
    public final lb.e_2<hb.t_2> m(Object obj, lb.e_2<?> completion) {
        // Each new instance gets the same list reference.
        return (lb.e_2<hb.t_2>) (lb.e_2) new DeleteHistoryCoroutine(this.deletedKeywords, completion);
    }

    @Override
    public final Object r(Object obj) {
        hb.l_2.b(obj);
        // An empty list is stored as [] rather than clearing the entry.
        SearchHistoryStore.INSTANCE.setHistoryKeywords(this.deletedKeywords);
        return hb.t_2.a;
    }

}
