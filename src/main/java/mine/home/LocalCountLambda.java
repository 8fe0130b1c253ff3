/*
 * Suspend lambda that counts local songs: it loads the song list from the fragment's
 * LocalSongRepository using the given context wrapper and returns the list's size as an Integer.
 * create makes a new copy bound to the caller's continuation, and invoke creates one and runs it
 * at once. With no suspension points, invokeSuspend finishes in a single step.
 */
package mine.home;

import android.content.ContextWrapper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import music.local.LocalSongRepository;

@DebugMetadata(c = "me.brinobex.music.mine.home.MineFragment$localCount$count$1$1", f = "MineFragment.kt", l = {}, m = "invokeSuspend")
public final class LocalCountLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MineFragment fragment;

    public final ContextWrapper contextWrapper;

    public LocalCountLambda(MineFragment fragment, ContextWrapper componentContextWrapper, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.contextWrapper = componentContextWrapper;
    }

    @Override
    public final Object invoke(Object i, Object p2) {
        CoroutineScope p1 = (CoroutineScope) i;
        // Each call builds a new instance, so runs never share state.
        return ((LocalCountLambda) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LocalCountLambda(this.fragment, this.contextWrapper, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the lambda was resumed with a failure, it is rethrown here before any loading.
        ResultKt.throwOnFailure(result);
        // localSongRepository is read through getValue, which resolves the lazy value on first
        // use. For example, 42 loaded songs give Integer 42. Loading runs on whatever dispatcher
        // the caller uses.
        return new Integer(((LocalSongRepository) this.fragment.localSongRepository.getValue()).loadSongs(this.contextWrapper).size());
    }
}
