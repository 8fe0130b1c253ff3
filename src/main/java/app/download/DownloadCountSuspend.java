/*
 * Suspend lambda that returns the download repository's count as a boxed Integer. It has no
 * suspension point of its own, so it finishes in one invokeSuspend pass. invoke makes a fresh
 * instance through create for each call and runs it with Unit.
 */
package app.download;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/** Counts the downloaded songs. */
@DebugMetadata(c = "me.brinobex.music.service.download.DownloadProcessor$count$2", f = "DownloadProcessor.kt", l = {}, m = "invokeSuspend")
public final class DownloadCountSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DownloadCountSuspend) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Arity 2 matches the scope and continuation that invoke receives. The scope argument is
        // not kept.
        return (Continuation<Unit>) (Continuation) new DownloadCountSuspend(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failure result, before the repository is touched.
        ResultKt.throwOnFailure(obj);
        return Integer.valueOf(SongDownloader.getDownloadRepository().count());
    }

    public DownloadCountSuspend(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
