package app.history;

import app.config.MusicDatabaseHolder;

import gc.e0_2;

import hb.l_2;
import hb.t_2;

import nb.i_2;

import vb.p_2;

@nb.e_2(c = "me.brinobex.music.service.history.HistoryProcessor$remove$2", f = "HistoryProcessor.kt", l = {}, m = "invokeSuspend")
public final class HistoryRemoveJob extends i_2 implements p_2 {
    public final String $key;

    // The key is captured so that every fresh job made by m deletes the same entry.
    public HistoryRemoveJob(String $key, lb.e_2<? super HistoryRemoveJob> $completion) {
        super(2, (lb.e_2) $completion);
        this.$key = $key;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((HistoryRemoveJob) (Object) m((e0_2) obj, (lb.e_2) obj2)).r(t_2.a);
    }

    @Override
    public final lb.e_2<t_2> m(Object value, lb.e_2<?> $completion) {
        return (lb.e_2<t_2>) (lb.e_2) new HistoryRemoveJob(this.$key, (lb.e_2) $completion);
    }

    @Override
    public final Object r(Object $result) {
        l_2.b($result);
        // Deletes by key. Failures are not caught, so they reach the caller.
        MusicDatabaseHolder.getDatabase().historyDao().delete(this.$key);
        return t_2.a;
    }
}
