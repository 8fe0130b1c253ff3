package app.history;

import app.config.MusicDatabaseHolder;

import app.music.entity.HistorySongEntity;

import gc.e0_2;

import hb.l_2;
import hb.t_2;

import java.util.ArrayList;
import java.util.List;

import nb.i_2;

import vb.p_2;

@nb.e_2(c = "me.brinobex.music.service.history.HistoryProcessor$getRecent$2", f = "HistoryProcessor.kt", l = {}, m = "invokeSuspend")
public final class HistoryRecentJob extends i_2 implements p_2 {
    public HistoryRecentJob(int arity, lb.e_2 $completion) {
        super(arity, $completion);
    }

    @Override
    public final lb.e_2<t_2> m(Object value, lb.e_2<?> $completion) {
        return (lb.e_2<t_2>) (lb.e_2) new HistoryRecentJob(2, $completion);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((HistoryRecentJob) (Object) m((e0_2) obj, (lb.e_2) obj2)).r(t_2.a);
    }

    @Override
    public final Object r(Object $result) {
        List arrayList;
        l_2.b($result);
        // The DAO is asked for recent entries with a cap of 200.
        Iterable $this$mapTo$iv$iv = MusicDatabaseHolder.getDatabase().historyDao().recent(200);
        // Sized to the fetched rows. Only the song of each entry is kept and its stored time is
        // dropped. An empty result gives an empty list.
        ArrayList destination$iv$iv = new ArrayList(ib.p_2.x($this$mapTo$iv$iv));
        for (HistorySongEntity it : (Iterable<HistorySongEntity>) $this$mapTo$iv$iv) {
            destination$iv$iv.add(it.song);
        }
        arrayList = destination$iv$iv;
        return arrayList;
    }
}
