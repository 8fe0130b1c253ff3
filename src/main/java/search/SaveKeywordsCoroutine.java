/*
 * Background task that writes a given keyword list to the history store, replacing what was
 * stored. As with the delete task, invoke makes a fresh instance through create and runs its body
 * with Unit at once, without suspending.
 */
package search;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

@DebugMetadata(c = "me.brinobex.music.search.SearchViewModel$search$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveKeywordsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The full list to store. A null list removes the stored entry instead.
    public final List<String> keywords;

    public SaveKeywordsCoroutine(List<String> keywords, Continuation<? super SaveKeywordsCoroutine> completion) {
        super(2, (Continuation) completion);
        this.keywords = keywords;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Returns Unit once the write has finished.
        return ((SaveKeywordsCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SaveKeywordsCoroutine(this.keywords, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume rethrows here, so nothing is written.
        ResultKt.throwOnFailure(obj);
        // Writes on whichever dispatcher the launcher chose.
        SearchHistoryStore.INSTANCE.setHistoryKeywords(this.keywords);
        return Unit.INSTANCE;
    }

}
