/*
 * Suspend lambda that removes one song's download. It deletes the repository row by key, then
 * deletes the stored audio. If the song's uri has the content scheme, it deletes through the
 * content resolver; otherwise it deletes the file at song.path when that path is non-empty. Any
 * failure in those steps is swallowed, so the key is still removed from
 * DownloadProcessor.completedIds, under a lock on that set.
 */
package app.download;

import android.net.Uri;

import app.music.entity.SongEntity;

import top.wangchenyan.common.CommonApp;

import kotlin.ResultKt;
import kotlin.Unit;

import java.io.File;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/** Removes a downloaded song from the table and deletes its file or MediaStore entry. */
@DebugMetadata(c = "me.brinobex.music.service.download.DownloadProcessor$remove$2", f = "DownloadProcessor.kt", l = {}, m = "invokeSuspend")
public final class RemoveSongSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final SongEntity song;

    public RemoveSongSuspend(SongEntity songEntity, Continuation<? super RemoveSongSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.song = songEntity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RemoveSongSuspend) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        RemoveSongSuspend removeSongSuspend = new RemoveSongSuspend(this.song, (Continuation) continuation);
        // L$0 keeps the scope passed to create. invokeSuspend never reads it.
        removeSongSuspend.L$0 = obj;
        return (Continuation<Unit>) (Continuation) removeSongSuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // One try covers all the deletions, so a failure in the repository delete also skips
        // deleting the audio.
        try {
            DownloadProcessor.getDownloadRepository().delete(this.song.key);
            Uri uri = Uri.parse(this.song.uri);
            // A content URI points at a MediaStore entry, such as one created by MediaOutput on
            // API 29 and later. Any other scheme falls through to the path check.
            if (Intrinsics.areEqual(uri.getScheme(), "content")) {
                CommonApp.getApp().getContentResolver().delete(uri, null, null);
            } else if (this.song.path.length() > 0) {
                new File(this.song.path).delete();
            }
        } catch (Throwable th) {
        }
        // Locks on the shared set so the removal cannot interleave with other threads that
        // synchronize on it.
        synchronized (DownloadProcessor.completedIds) {
            DownloadProcessor.completedIds.remove(this.song.key);
        }
        return Unit.INSTANCE;
    }
}
