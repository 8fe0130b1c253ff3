/*
 * Coroutine body that loads the entries of one user playlist and returns the song held by each
 * entry. It asks the playlist DAO for the playlist's rows and copies each row's song field into a
 * new ArrayList, keeping the DAO's order.
 */
package app.backup;

import app.config.MusicDatabaseHolder;
import app.music.entity.UserPlaylistSongEntity;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "example.app.music.service.playlist.UserPlaylistProcessor$songs$2", f = "UserPlaylistProcessor.kt", l = {}, m = "invokeSuspend")
public final class PlaylistSongIdsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long playlistId;

    public PlaylistSongIdsQuery(long $playlistId, Continuation<? super PlaylistSongIdsQuery> $completion) {
        super(2, (Continuation) $completion);
        this.playlistId = $playlistId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // The scope argument is dropped because invokeSuspend never reads it.
        PlaylistSongIdsQuery playlistSongIdsQuery = new PlaylistSongIdsQuery(this.playlistId, (Continuation) $completion);
        return (Continuation) playlistSongIdsQuery;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PlaylistSongIdsQuery) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure passed in on resume is rethrown before the query runs.
        ResultKt.throwOnFailure($result);

        List songEntities = MusicDatabaseHolder.getDatabase().getUserPlaylistDao().getSongs(this.playlistId);
        // collectionSizeOrDefault uses the list's size as the initial capacity, or 10 if the value
        // is not a Collection.
        ArrayList destination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(songEntities, 10));
        for (Object element : songEntities) {
            UserPlaylistSongEntity playlistSong = (UserPlaylistSongEntity) element;
            // Duplicates are kept, so a song that appears in two rows appears twice in the result.
            destination.add(playlistSong.song);
        }
        return destination;
    }
}
