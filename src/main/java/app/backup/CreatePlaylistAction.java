/*
 * Coroutine body that creates a user playlist in the local database and returns it wrapped in a
 * CommonResult. It trims the requested name and rejects a blank name or one already used by an
 * existing playlist. It then inserts a new row and, on success, returns a new entity carrying the
 * inserted id. Rejections and insert failures return CommonResult.fail with code 1 rather than
 * throwing.
 */
package app.backup;

import top.wangchenyan.common.CommonApp;
import app.config.MusicDatabaseHolder;
import app.music.entity.UserPlaylistEntity;
import java.util.Iterator;
import java.util.List;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import top.wangchenyan.common.model.CommonResult;

@DebugMetadata(c = "example.app.music.service.playlist.UserPlaylistProcessor$create$2", f = "UserPlaylistProcessor.kt", l = {}, m = "invokeSuspend")
public final class CreatePlaylistAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String name;

    public CreatePlaylistAction(String $name, Continuation<? super CreatePlaylistAction> $completion) {
        super(2, (Continuation) $completion);
        this.name = $name;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        CreatePlaylistAction createPlaylistAction = new CreatePlaylistAction(this.name, (Continuation) $completion);
        createPlaylistAction.scope = value;
        return (Continuation) createPlaylistAction;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CreatePlaylistAction) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure($result);

        // Whitespace-only names such as "  " trim to empty and fail here.
        String clean = kotlin.text.StringsKt.trim((CharSequence) this.name).toString();
        if (clean.length() == 0) {
            return CommonResult.Companion.fail(1, "请输入歌单名称");
        }
        List all = MusicDatabaseHolder.getDatabase().getUserPlaylistDao().getAll();
        if (all == null || !all.isEmpty()) {
            Iterator it = all.iterator();
            while (it.hasNext()) {
                // The comparison is exact and case-sensitive against the trimmed name, so "Rock"
                // and "rock" can coexist.
                if (Intrinsics.areEqual(((UserPlaylistEntity) it.next()).name, clean)) {
                    return CommonResult.Companion.fail(1, "已经有同名歌单了");
                }
            }
        }

        // The entity is inserted with id 0 and an empty third field. The id used afterwards comes
        // from the value insertPlaylist returns.
        UserPlaylistEntity entity = new UserPlaylistEntity(0, clean, "", System.currentTimeMillis());
        Object raw;

        try {
            raw = Long.valueOf(MusicDatabaseHolder.getDatabase().getUserPlaylistDao().insertPlaylist(entity));
        } catch (Throwable error) {
            raw = new Result.Failure(error);
        }
        // An exception during the insert becomes a Result.Failure and maps to id 0, so it ends in
        // the same "创建失败" failure as a non-positive id.
        long id = ((Number) (raw instanceof Result.Failure ? Long.valueOf(0L) : raw)).longValue();
        if (id <= 0) {
            return CommonResult.Companion.fail(1, "创建失败");
        }
        // Copy of the entity carrying the generated id
        long playlistId = (0xe & 1) != 0 ? entity.id : id;
        String cover = (0xe & 4) != 0 ? entity.cover : null;
        String playlistName = entity.name;

        return new CommonResult(CommonApp.getConfig().getApiConfig().getSuccessCode(), null, new UserPlaylistEntity(playlistId, playlistName, cover, entity.createTime));
    }
}
