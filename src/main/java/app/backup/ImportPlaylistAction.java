/*
 * Coroutine body that imports a list of songs into a user playlist and reports how many rows were
 * added. It picks the playlist by trimmed name, reusing the first existing playlist with that
 * exact name or inserting a new one. It then inserts one UserPlaylistSongEntity per song in a
 * single insertSongs call. The song count is read before and after the insert, and the difference
 * is returned inside an ImportOutcome with the configured success code. An empty song list, a
 * failed playlist insert and a failed song insert each return a code-1 failure.
 */
package app.backup;

import top.wangchenyan.common.CommonApp;
import app.config.MusicDatabaseHolder;
import app.db.UserPlaylistDao;
import app.music.entity.SongEntity;
import app.music.entity.UserPlaylistEntity;
import app.music.entity.UserPlaylistSongEntity;
import java.util.ArrayList;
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
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import top.wangchenyan.common.model.CommonResult;

@DebugMetadata(c = "example.app.music.service.playlist.PlaylistImportProcessor$importPlaylist$2", f = "PlaylistImportProcessor.kt", l = {}, m = "invokeSuspend")
public final class ImportPlaylistAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String description;
    public final String playlistName;
    public final List<SongEntity> songs;

    public ImportPlaylistAction(List<SongEntity> $songs, String $playlistName, String $description, Continuation<? super ImportPlaylistAction> $completion) {
        super(2, (Continuation) $completion);
        this.songs = $songs;
        this.playlistName = $playlistName;
        this.description = $description;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        ImportPlaylistAction importPlaylistAction = new ImportPlaylistAction(this.songs, this.playlistName, this.description, (Continuation) $completion);
        importPlaylistAction.scope = value;
        return (Continuation) importPlaylistAction;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ImportPlaylistAction) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure($result);

        List<SongEntity> validSongs = this.songs;
        // An empty list is rejected before any database access, so this path never creates an
        // empty playlist.
        if (validSongs.isEmpty()) {
            return CommonResult.Companion.fail(1, "没有可导入的歌曲");
        }
        String clean = StringsKt.trim((CharSequence) this.playlistName).toString();
        // A blank or whitespace-only name falls back to the default "导入歌单".
        String name = clean.length() == 0 ? "导入歌单" : clean;

        UserPlaylistDao userPlaylistDao = MusicDatabaseHolder.getDatabase().getUserPlaylistDao();

        Object found = null;
        // A linear scan of all playlists where the first exact match wins, so the import merges
        // into that playlist rather than creating a duplicate.
        Iterator iterator = userPlaylistDao.getAll().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            if (Intrinsics.areEqual(((UserPlaylistEntity) next).name, name)) {
                found = next;
                break;
            }
        }
        UserPlaylistEntity playlistEntity = (UserPlaylistEntity) found;

        if (playlistEntity == null) {
            long currentTimeMillis = System.currentTimeMillis();
            // Constant masks select between the default and the given value
            String desc = (0xb & 4) != 0 ? "" : this.description;

            Object insertedId;
            long id = 0;
            try {
                UserPlaylistEntity entity = new UserPlaylistEntity(0, name, desc, currentTimeMillis);
                long inserted = userPlaylistDao.insertPlaylist(entity);
                insertedId = Long.valueOf(inserted);
            } catch (Throwable raw) {
                insertedId = new Result.Failure(raw);
            }
            // An exception during the insert maps to id 0, sharing the "创建歌单失败" failure with a
            // non-positive id.
            id = ((Number) (insertedId instanceof Result.Failure ? Long.valueOf(id) : insertedId)).longValue();
            if (id <= 0) {
                return CommonResult.Companion.fail(1, "创建歌单失败");
            }
            // 0xa is 10, and both 10 & 1 and 10 & 4 are 0, so the rebuilt entity carries the
            // inserted id and this.description.
            UserPlaylistEntity entity = new UserPlaylistEntity((0xa & 1) != 0 ? 0L : id, name, (0xa & 4) != 0 ? "" : this.description, currentTimeMillis);
            playlistEntity = entity;
        }

        long targetPlaylistId = playlistEntity.id;
        // The count is taken before inserting so that added reflects stored rows: with 10 songs
        // before and 13 after, added is 3, whatever number of songs was passed in.
        int songCountBefore = userPlaylistDao.countSongs(targetPlaylistId);
        Object addResult;

        try {
            List<SongEntity> songList = validSongs;
            ArrayList songEntityList = new ArrayList(songList.size());
            for (Object song : songList) {
                songEntityList.add(new UserPlaylistSongEntity(targetPlaylistId, (SongEntity) song));
            }
            // All songs go in through one DAO call. If it throws, the catch below turns the
            // exception into a failure result and the counting step is skipped.
            userPlaylistDao.insertSongs(songEntityList);
            addResult = Unit.INSTANCE;
        } catch (Throwable raw) {
            addResult = new Result.Failure(raw);
        }

        Throwable addError = addResult instanceof Result.Failure ? ((Result.Failure) addResult).exception : null;
        if (addError != null) {
            return CommonResult.Companion.fail(1, addError.getMessage());
        }

        // The description is passed to updateCover only when the playlist's cover is empty and the
        // description is non-empty.
        if (playlistEntity.cover.length() == 0 && this.description.length() > 0) {
            userPlaylistDao.updateCover(targetPlaylistId, this.description);
        }

        int countAfter = userPlaylistDao.countSongs(targetPlaylistId);
        ImportOutcome outcome = new ImportOutcome(playlistEntity, countAfter - songCountBefore);
        return new CommonResult(CommonApp.getConfig().getApiConfig().getSuccessCode(), null, outcome);
    }
}
