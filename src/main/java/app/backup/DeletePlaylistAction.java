/*
 * Coroutine body that deletes one user playlist by id through the playlist DAO and reports the
 * outcome as a CommonResult. A successful delete yields the configured success code with Unit as
 * data. Any exception from the delete is captured and turned into a code-1 failure that carries
 * the exception's message.
 */
package app.backup;

import top.wangchenyan.common.CommonApp;
import app.config.MusicDatabaseHolder;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import top.wangchenyan.common.model.CommonResult;

@DebugMetadata(c = "example.app.music.service.playlist.UserPlaylistProcessor$delete$2", f = "UserPlaylistProcessor.kt", l = {}, m = "invokeSuspend")
public final class DeletePlaylistAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final long playlistId;

    public DeletePlaylistAction(long $playlistId, Continuation<? super DeletePlaylistAction> $completion) {
        super(2, (Continuation) $completion);
        this.playlistId = $playlistId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // Each launch gets a new instance carrying the same playlist id, with the scope stored for
        // invokeSuspend.
        DeletePlaylistAction deletePlaylistAction = new DeletePlaylistAction(this.playlistId, (Continuation) $completion);
        deletePlaylistAction.scope = value;
        return (Continuation) deletePlaylistAction;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DeletePlaylistAction) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Resumption with a failure is rethrown before the delete is attempted.
        ResultKt.throwOnFailure($result);
        long presentPlaylistId = this.playlistId;
        Object raw;
        // Catching Throwable here keeps the exception from escaping. It is wrapped as a
        // Result.Failure so the branch below can pick it out.
        try {
            MusicDatabaseHolder.getDatabase().getUserPlaylistDao().deletePlaylist(presentPlaylistId);
            raw = Unit.INSTANCE;
        } catch (Throwable error) {
            raw = new Result.Failure(error);
        }
        Throwable throwable = raw instanceof Result.Failure ? ((Result.Failure) raw).exception : null;
        if (throwable == null) {
            Unit unit = (Unit) raw;
            return new CommonResult(CommonApp.getConfig().getApiConfig().getSuccessCode(), null, Unit.INSTANCE);
        } else {
            // The message is whatever the exception carries, which may be null.
            return CommonResult.Companion.fail(1, throwable.getMessage());
        }
    }
}
