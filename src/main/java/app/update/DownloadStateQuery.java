/*
 * Coroutine body that reads the tracked download's status and byte counts from DownloadManager and
 * wraps them in a DownloadState. It returns null when nothing is tracked, the row is gone or the
 * query fails.
 */
package app.update;

import android.app.DownloadManager;
import android.database.Cursor;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "me.brinobex.music.remote.UpdateChecker$queryDownloadState$2", f = "UpdateChecker.kt", l = {}, m = "invokeSuspend")
public final class DownloadStateQuery extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UpdateChecker updateChecker;

    public DownloadStateQuery(UpdateChecker updateChecker, Continuation<? super DownloadStateQuery> continuation) {
        super(2, (Continuation) continuation);
        this.updateChecker = updateChecker;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance and runs its body at once with Unit as the input.
        return ((DownloadStateQuery) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DownloadStateQuery(this.updateChecker, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        UpdateChecker checker = this.updateChecker;
        // A negative id means no download is tracked, so the system service is not touched.
        if (checker.downloadId < 0L) {
            return null;
        }
        Cursor cursor = null;
        try {
            DownloadManager downloadManager = (DownloadManager) checker.getActivity().getSystemService("download");
            cursor = downloadManager.query(new DownloadManager.Query().setFilterById(checker.downloadId));
            // An empty cursor means DownloadManager has no row for this id, for example after the
            // download was removed.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // These are DownloadManager's status, bytes-so-far and total-size columns.
            // getColumnIndexOrThrow throws on a missing column, and the catch below turns that
            // into null.
            int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            long bytesSoFar = cursor.getLong(cursor.getColumnIndexOrThrow("bytes_so_far"));
            long totalSize = cursor.getLong(cursor.getColumnIndexOrThrow("total_size"));
            return new UpdateChecker.DownloadState(status, bytesSoFar, totalSize);
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including the early returns, so the cursor is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
