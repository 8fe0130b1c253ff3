/*
 * Coroutine body that requests one page of size 200 from the shared database's history DAO and
 * returns only the song held by each row, keeping the DAO's order. As with the other history jobs,
 * invoke builds a fresh instance for the continuation and runs the body once without suspending.
 */
package app.history;

import app.config.MusicDatabaseHolder;

import app.music.entity.HistorySongEntity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "me.brinobex.music.service.history.HistoryProcessor$getRecent$2", f = "HistoryProcessor.kt", l = {}, m = "invokeSuspend")
public final class HistoryRecentJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public HistoryRecentJob(int arity, Continuation $completion) {
        super(arity, $completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new HistoryRecentJob(2, $completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HistoryRecentJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        List arrayList;
        ResultKt.throwOnFailure($result);
        Iterable $this$mapTo$iv$iv = MusicDatabaseHolder.getDatabase().getHistoryDao().getPage(200);
        // Presizes the result to the page's size when it is a Collection, or to 10 otherwise; an
        // empty page yields an empty list.
        ArrayList destination$iv$iv = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault($this$mapTo$iv$iv, 10));
        for (HistorySongEntity it : (Iterable<HistorySongEntity>) $this$mapTo$iv$iv) {
            // Only the song is kept; each row's other fields are dropped.
            destination$iv$iv.add(it.song);
        }
        arrayList = destination$iv$iv;
        return arrayList;
    }
}
