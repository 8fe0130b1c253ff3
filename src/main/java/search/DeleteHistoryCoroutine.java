/*
 * Background task that saves the search history after a keyword is removed. It holds the
 * already-updated list and writes it to the history store when run. invoke builds a fresh instance
 * through create and runs it at once, so each launch gets its own instance sharing the same list.
 */
package search;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

@DebugMetadata(c = "me.brinobex.music.search.SearchViewModel$deleteHistory$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteHistoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList deletedKeywords;

    public DeleteHistoryCoroutine(ArrayList deletedKeywords, Continuation completion) {
        super(2, completion);
        this.deletedKeywords = deletedKeywords;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so this returns Unit once the write has finished.
        return ((DeleteHistoryCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DeleteHistoryCoroutine(this.deletedKeywords, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume rethrows here, so nothing is written.
        ResultKt.throwOnFailure(obj);
        // Replaces the whole stored list rather than deleting one entry.
        SearchHistoryStore.INSTANCE.setHistoryKeywords(this.deletedKeywords);
        return Unit.INSTANCE;
    }

}
