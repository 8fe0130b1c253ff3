/*
 * Coroutine body that stores a history row for one song, stamped with the current wall-clock time
 * in milliseconds, through the shared database's history DAO. The song is captured at construction
 * and carried into every copy that create makes, which also stores the scope argument in L$0.
 * Exceptions thrown by the database calls are swallowed, so those failures never reach the caller.
 */
package app.history;

import app.config.MusicDatabaseHolder;

import app.music.entity.HistorySongEntity;
import app.music.entity.SongEntity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "me.brinobex.music.service.history.HistoryProcessor$record$2", f = "HistoryProcessor.kt", l = {}, m = "invokeSuspend")
public final class HistoryRecordJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Song to record; final and shared by every copy made in create.
    public final SongEntity $entity;
    public Object L$0;

    public HistoryRecordJob(SongEntity $entity, Continuation<? super HistoryRecordJob> $completion) {
        super(2, (Continuation) $completion);
        this.$entity = $entity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HistoryRecordJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        HistoryRecordJob historyRecordJob = new HistoryRecordJob(this.$entity, (Continuation) $completion);
        // Keeps the CoroutineScope passed to invoke so invokeSuspend can read it back.
        historyRecordJob.L$0 = value;
        return (Continuation<Unit>) (Continuation) historyRecordJob;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineScope $this$launch = (CoroutineScope) this.L$0;
        ResultKt.throwOnFailure($result);
        try {
            // The stamp comes from System.currentTimeMillis, so two songs recorded within the same
            // millisecond get equal stamps.
            MusicDatabaseHolder.getDatabase().getHistoryDao().insert(new HistorySongEntity(System.currentTimeMillis(), this.$entity));
            MusicDatabaseHolder.getDatabase().getHistoryDao().deleteAll();
        } catch (Throwable it) {
            // Failures are ignored.
        }
        return Unit.INSTANCE;
    }
}
