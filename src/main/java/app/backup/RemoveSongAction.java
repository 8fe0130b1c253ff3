/*
 * Coroutine body that removes one song, identified by its string id, from one user playlist
 * through the playlist DAO. It always returns Unit, so a failed removal and a successful one look
 * the same to the caller.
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

@DebugMetadata(c = "example.app.music.service.playlist.UserPlaylistProcessor$removeSong$2", f = "UserPlaylistProcessor.kt", l = {}, m = "invokeSuspend")
public final class RemoveSongAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final long playlistId;
    public final String songId;

    public RemoveSongAction(long $playlistId, String $songId, Continuation<? super RemoveSongAction> $completion) {
        super(2, (Continuation) $completion);
        this.playlistId = $playlistId;
        this.songId = $songId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // A new instance per launch carries the playlist id and song id and stores the scope.
        RemoveSongAction removeSongAction = new RemoveSongAction(this.playlistId, this.songId, (Continuation) $completion);
        removeSongAction.scope = value;
        return (Continuation) removeSongAction;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RemoveSongAction) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // A failure delivered on resume is rethrown here. Only exceptions thrown by removeSong
        // itself are absorbed below.
        ResultKt.throwOnFailure($result);
        try {
            MusicDatabaseHolder.getDatabase().getUserPlaylistDao().removeSong(this.playlistId, this.songId);
            Unit unit = Unit.INSTANCE;
            return Unit.INSTANCE;
        } catch (Throwable raw) {
            return Unit.INSTANCE;
        }
    }
}
