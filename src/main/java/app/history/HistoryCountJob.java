package app.history;

import app.config.MusicDatabaseHolder;

import gc.e0_2;

import hb.l_2;
import hb.t_2;

import nb.i_2;

import vb.p_2;

@nb.e_2(c = "me.brinobex.music.service.history.HistoryProcessor$count$2", f = "HistoryProcessor.kt", l = {}, m = "invokeSuspend")
public final class HistoryCountJob extends i_2 implements p_2 {
    public HistoryCountJob(int arity, lb.e_2 $completion) {
        super(arity, $completion);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((HistoryCountJob) (Object) m((e0_2) obj, (lb.e_2) obj2)).r(t_2.a);
    }

    // Builds a fresh job for each call. The scope argument is dropped because the body does not
    // use it.
    @Override
    public final lb.e_2<t_2> m(Object value, lb.e_2<?> $completion) {
        return (lb.e_2<t_2>) (lb.e_2) new HistoryCountJob(2, $completion);
    }

    @Override
    public final Object r(Object $result) {
        l_2.b($result);
        // The count is boxed because the result type is Object. An empty table gives 0.
        return new Integer(MusicDatabaseHolder.getDatabase().historyDao().count());
    }
}
