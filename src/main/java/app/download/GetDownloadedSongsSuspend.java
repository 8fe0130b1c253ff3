/*
 * Suspend lambda that reads every entry from the download repository and returns a new list
 * holding just the song of each entry, in the repository's iteration order. With no suspension
 * point, a single invokeSuspend pass produces the result. invoke builds a new instance per call
 * through create.
 */
package app.download;

import app.music.entity.DownloadSongEntity;

import kotlin.ResultKt;
import kotlin.Unit;

import java.util.Collection;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/** Lists the songs stored in the downloads table. */
@DebugMetadata(c = "me.brinobex.music.service.download.DownloadProcessor$getDownloadedSongs$2", f = "DownloadProcessor.kt", l = {}, m = "invokeSuspend")
public final class GetDownloadedSongsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GetDownloadedSongsSuspend) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetDownloadedSongsSuspend(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Iterable all = SongDownloader.getDownloadRepository().getAll();
        // The cast to Collection is used to size the list up front. If getAll returns an Iterable
        // that is not a Collection, the cast throws ClassCastException.
        ArrayList songs = new ArrayList<>(((Collection) all).size());
        for (DownloadSongEntity downloadSongEntity : (Iterable<DownloadSongEntity>) all) {
            // Only the song field of each entry is copied into the result.
            songs.add(downloadSongEntity.song);
        }
        return songs;
    }

    public GetDownloadedSongsSuspend(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
