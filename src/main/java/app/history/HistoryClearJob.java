/*
 * Coroutine body that deletes every history row through the shared database's history DAO and
 * yields Unit. Each invoke call builds a fresh instance bound to the caller's continuation via
 * create, then runs invokeSuspend once. The body has no suspension points, so the DAO call runs on
 * whatever thread the coroutine dispatcher supplies.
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

@DebugMetadata(c = "me.brinobex.music.service.history.HistoryProcessor$clear$2", f = "HistoryProcessor.kt", l = {}, m = "invokeSuspend")
public final class HistoryClearJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public HistoryClearJob(int arity, Continuation $completion) {
        super(arity, $completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // Arity 2 matches the (scope, continuation) pair taken by invoke; the scope argument is
        // not kept.
        return (Continuation<Unit>) (Continuation) new HistoryClearJob(2, $completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HistoryClearJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure result, before any database work
        // starts.
        ResultKt.throwOnFailure($result);
        MusicDatabaseHolder.getDatabase().getHistoryDao().clear();
        return Unit.INSTANCE;
    }
}
