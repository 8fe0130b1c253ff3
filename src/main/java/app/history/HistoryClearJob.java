package app.history;

import app.config.MusicDatabaseHolder;

import gc.e0_2;

import hb.l_2;
import hb.t_2;

import nb.i_2;

import vb.p_2;

@nb.e_2(c = "me.brinobex.music.service.history.HistoryProcessor$clear$2", f = "HistoryProcessor.kt", l = {}, m = "invokeSuspend")
public final class HistoryClearJob extends i_2 implements p_2 {
    public HistoryClearJob(int arity, lb.e_2 $completion) {
        super(arity, $completion);
    }

    // Builds a fresh job for each call. The scope argument is dropped because the body does not
    // use it.
    @Override
    public final lb.e_2<t_2> m(Object value, lb.e_2<?> $completion) {
        return (lb.e_2<t_2>) (lb.e_2) new HistoryClearJob(2, $completion);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((HistoryClearJob) (Object) m((e0_2) obj, (lb.e_2) obj2)).r(t_2.a);
    }

    @Override
    public final Object r(Object $result) {
        l_2.b($result);
        // Removes every history row. A DAO failure is not caught here.
        MusicDatabaseHolder.getDatabase().historyDao().clear();
        return t_2.a;
    }
}
