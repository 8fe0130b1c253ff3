/*
 * Removes a batch of plugins as a coroutine body. For each id in the captured list, it resets the
 * engine resource and tries to delete the script file. It then saves the source list without any
 * source whose id is in the batch. Files are handled before the list is saved, so a failure while
 * saving leaves those sources listed but their scripts already gone.
 */
package app.plugin;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginRepository$deleteAll$2$1", f = "PluginRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteAllInvokeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final List<String> $ids;

    public DeleteAllInvokeContinuation(List<String> list, Continuation<? super DeleteAllInvokeContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.$ids = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DeleteAllInvokeContinuation deleteAllInvokeContinuation = new DeleteAllInvokeContinuation(this.$ids, (Continuation) continuation);
        deleteAllInvokeContinuation.L$0 = obj;
        return (Continuation<Unit>) (Continuation) deleteAllInvokeContinuation;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteAllInvokeContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List<String> list = this.$ids;
        // Duplicate ids only repeat the reset and delete. An empty list deletes nothing and saves
        // the sources unchanged.
        for (String str : list) {
            PluginEngine.resetResource(str);
            try {
                PluginRepository.scriptFile(str).delete();
            } catch (Throwable ignored) {
                // a script file that cannot be deleted is left behind
            }
        }
        PluginRepository repository = PluginRepository.INSTANCE;
        Iterable<?> sources = (Iterable<?>) PluginRepository.sources.getValue();
        ArrayList<Object> remaining = new ArrayList<>();
        for (Object source : sources) {
            // Kept sources stay in their existing order; e.g. sources a, b, c with ids [b] are
            // saved as a, c.
            if (!list.contains(((PluginSource) source).getId())) {
                remaining.add(source);
            }
        }
        PluginRepository.saveSources((List) remaining);
        return Unit.INSTANCE;
    }
}
