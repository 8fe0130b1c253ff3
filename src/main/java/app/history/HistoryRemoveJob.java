/*
 * Coroutine body that removes the history entries for one key through the shared database's
 * history DAO and returns Unit. The key is captured when the job is built and copied into each
 * fresh instance that create makes for a new continuation. invoke then runs the body straight
 * through without suspending.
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

@DebugMetadata(c = "me.brinobex.music.service.history.HistoryProcessor$remove$2", f = "HistoryProcessor.kt", l = {}, m = "invokeSuspend")
public final class HistoryRemoveJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Key forwarded unchanged to the DAO's delete call.
    public final String $key;

    public HistoryRemoveJob(String $key, Continuation<? super HistoryRemoveJob> $completion) {
        super(2, (Continuation) $completion);
        this.$key = $key;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HistoryRemoveJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new HistoryRemoveJob(this.$key, (Continuation) $completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        MusicDatabaseHolder.getDatabase().getHistoryDao().delete(this.$key);
        return Unit.INSTANCE;
    }
}
