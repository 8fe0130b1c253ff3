/*
 * Removes one plugin as a coroutine body. It resets the engine resource for the captured id, tries
 * to delete its script file, and saves the source list without that id. A script that fails to
 * delete does not stop the list update.
 */
package app.plugin;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import java.util.List;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginRepository$delete$2$1", f = "PluginRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteInvokeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $id;

    public DeleteInvokeContinuation(String str, Continuation<? super DeleteInvokeContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.$id = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DeleteInvokeContinuation deleteInvokeContinuation = new DeleteInvokeContinuation(this.$id, (Continuation) continuation);
        deleteInvokeContinuation.L$0 = obj;
        return (Continuation<Unit>) (Continuation) deleteInvokeContinuation;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteInvokeContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.$id;
        PluginEngine.resetResource(str);
        try {
            PluginRepository.scriptFile(str).delete();
        } catch (Throwable ignored) {
            // a script file that cannot be deleted is left behind
        }
        PluginRepository repository = PluginRepository.INSTANCE;
        Iterable<?> sources = (Iterable<?>) PluginRepository.sources.getValue();
        ArrayList<Object> remaining = new ArrayList<>();
        for (Object source : sources) {
            // areEqual is null-safe, and every source with this id is dropped; e.g. sources with
            // ids a, x, a and id a leave only x.
            if (!Intrinsics.areEqual(((PluginSource) source).getId(), str)) {
                remaining.add(source);
            }
        }
        PluginRepository.saveSources((List) remaining);
        return Unit.INSTANCE;
    }
}
