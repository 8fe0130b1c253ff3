/*
 * Coroutine body that returns every user playlist by calling getAll on the playlist DAO and
 * handing back that list as is.
 */
package app.backup;

import app.config.MusicDatabaseHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "example.app.music.service.playlist.UserPlaylistProcessor$playlists$2", f = "UserPlaylistProcessor.kt", l = {}, m = "invokeSuspend")
public final class PlaylistsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public PlaylistsQuery(int arity, Continuation $completion) {
        super(arity, $completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // Each launch gets a new instance of arity 2, matching the scope-and-continuation pair
        // that invoke passes.
        return (Continuation) new PlaylistsQuery(2, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PlaylistsQuery) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // If the coroutine is resumed with a failure, the failure is rethrown instead of running
        // the query.
        ResultKt.throwOnFailure($result);
        return MusicDatabaseHolder.getDatabase().getUserPlaylistDao().getAll();
    }
}
