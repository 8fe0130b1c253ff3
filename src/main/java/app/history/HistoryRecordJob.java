package app.history;

import app.config.MusicDatabaseHolder;

import app.music.entity.HistorySongEntity;
import app.music.entity.SongEntity;

import gc.e0_2;

import hb.l_2;
import hb.t_2;

import nb.i_2;

import vb.p_2;

@nb.e_2(c = "me.brinobex.music.service.history.HistoryProcessor$record$2", f = "HistoryProcessor.kt", l = {}, m = "invokeSuspend")
public final class HistoryRecordJob extends i_2 implements p_2 {
    public final SongEntity $entity;
    public Object L$0;

    public HistoryRecordJob(SongEntity $entity, lb.e_2<? super HistoryRecordJob> $completion) {
        super(2, (lb.e_2) $completion);
        this.$entity = $entity;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((HistoryRecordJob) (Object) m((e0_2) obj, (lb.e_2) obj2)).r(t_2.a);
    }

    @Override
    public final lb.e_2<t_2> m(Object value, lb.e_2<?> $completion) {
        HistoryRecordJob historyRecordJob = new HistoryRecordJob(this.$entity, (lb.e_2) $completion);
        // Keeps the scope that was passed in. r reads it back but does not use it.
        historyRecordJob.L$0 = value;
        return (lb.e_2<t_2>) (lb.e_2) historyRecordJob;
    }

    @Override
    public final Object r(Object $result) {
        e0_2 $this$launch = (e0_2) this.L$0;
        l_2.b($result);
        try {
            // Stamps the entry with wall-clock millis, then trims. If the insert throws, trim is
            // skipped. Any failure is swallowed and the job still finishes normally.
            MusicDatabaseHolder.getDatabase().historyDao().insert(new HistorySongEntity(System.currentTimeMillis(), this.$entity));
            MusicDatabaseHolder.getDatabase().historyDao().trim();
        } catch (Throwable it) {
            // Failures are ignored.
        }
        return t_2.a;
    }
}
