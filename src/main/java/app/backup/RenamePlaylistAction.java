/*
 * Coroutine body that renames a user playlist after trimming the new name, returning a
 * CommonResult. A blank name is rejected with code 1 before the database is touched. Otherwise
 * renamePlaylist is called; any exception it throws becomes a code-1 failure with the exception's
 * message, and success returns the configured success code with Unit.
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

@DebugMetadata(c = "example.app.music.service.playlist.UserPlaylistProcessor$rename$2", f = "UserPlaylistProcessor.kt", l = {}, m = "invokeSuspend")
public final class RenamePlaylistAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String name;
    public final long playlistId;

    public RenamePlaylistAction(long $playlistId, String $name, Continuation $completion) {
        // The constructor takes the id first and the name second, matching the order in which
        // create passes them.
        super(2, $completion);
        this.name = $name;
        this.playlistId = $playlistId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        RenamePlaylistAction renamePlaylistAction = new RenamePlaylistAction(this.playlistId, this.name, $completion);
        renamePlaylistAction.scope = value;
        return (Continuation) renamePlaylistAction;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RenamePlaylistAction) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure($result);

        // The trimmed name is what gets stored, so "  Jazz  " is saved as "Jazz".
        String clean = kotlin.text.StringsKt.trim((CharSequence) this.name).toString();
        if (clean.length() == 0) {
            return CommonResult.Companion.fail(1, "请输入歌单名称");
        }
        Object raw;
        long presentPlaylistId = this.playlistId;
        // No check is made here for another playlist with the same name.
        try {
            MusicDatabaseHolder.getDatabase().getUserPlaylistDao().renamePlaylist(presentPlaylistId, clean);
            raw = Unit.INSTANCE;
        } catch (Throwable error) {
            raw = new Result.Failure(error);
        }
        // Success depends only on whether renamePlaylist threw; any value it returns is not
        // inspected.
        Throwable throwable = raw instanceof Result.Failure ? ((Result.Failure) raw).exception : null;
        if (throwable == null) {
            Unit unit = (Unit) raw;
            return new CommonResult(CommonApp.getConfig().getApiConfig().getSuccessCode(), null, Unit.INSTANCE);
        } else {
            return CommonResult.Companion.fail(1, throwable.getMessage());
        }
    }
}
