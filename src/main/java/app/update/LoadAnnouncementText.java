/*
 * Coroutine body that fetches announcement.txt through RemoteConfig's host fallback using the
 * shared client. It returns the text, or null when every host fails.
 */
package app.update;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "me.brinobex.music.remote.AnnouncementChecker$checkAnnouncement$content$1", f = "AnnouncementChecker.kt", l = {}, m = "invokeSuspend")
public final class LoadAnnouncementText extends SuspendLambda implements Function2<Object, Object, Object> {
    public LoadAnnouncementText(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is ignored. The new instance takes only the continuation, with arity
        // 2 to match this two-argument function.
        return (Continuation<Unit>) (Continuation) new LoadAnnouncementText(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadAnnouncementText) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        // readText returns the first non-null value across the hosts. A success on a backup host
        // also moves that host to the front for later lookups.
        return remoteConfig.readText(RemoteConfig.getClient(), "announcement.txt");
    }
}
