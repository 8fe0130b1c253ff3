/*
 * Coroutine body that reads the number of history rows from the shared database's history DAO and
 * returns it boxed as an Integer. invoke creates a fresh instance for the given continuation and
 * runs invokeSuspend directly. Nothing suspends, so the count is returned at once rather than a
 * suspension marker.
 */
package app.history;

import app.config.MusicDatabaseHolder;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "me.brinobex.music.service.history.HistoryProcessor$count$2", f = "HistoryProcessor.kt", l = {}, m = "invokeSuspend")
public final class HistoryCountJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public HistoryCountJob(int arity, Continuation $completion) {
        super(arity, $completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HistoryCountJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new HistoryCountJob(2, $completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // Boxed because invokeSuspend must return Object.
        return new Integer(MusicDatabaseHolder.getDatabase().getHistoryDao().count());
    }
}
