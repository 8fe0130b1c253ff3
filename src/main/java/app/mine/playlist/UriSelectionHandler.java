/*
 * Receives the document picked in ImportFragment, works out a display name for it, and starts the
 * backup import coroutine in the fragment's lifecycle scope. A null result, which OpenDocument
 * delivers when the user cancels, returns without importing.
 */
package app.mine.playlist;

import android.database.Cursor;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * ImportFragment 的文件选择回调。
 */
public final class UriSelectionHandler implements ActivityResultCallback {
    public final ImportFragment fragment;

    public UriSelectionHandler(ImportFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onActivityResult(Object obj) {
        var uri = (Uri) obj;
        if (uri == null) return;
        String name;
        try {
            // Only the _display_name column is requested, so getString(0) reads it from the first
            // row.
            var cursor = fragment.requireContext().getContentResolver().query(uri,
                new String[]{"_display_name"}, null, null, null);
            if (cursor == null) {
                name = null;
            } else {
                try {
                    // An empty cursor leaves name null, and the fallbacks below then apply.
                    name = cursor.moveToFirst() ? cursor.getString(0) : null;
                } catch (Throwable th) {
                    // On failure the cursor is closed with the error attached before rethrowing;
                    // the outer catch then turns that error into a null name.
                    CloseableKt.closeFinally(cursor, th);
                    throw th;
                }
                // On success the cursor is closed here explicitly.
                cursor.close();
            }
        } catch (Throwable th) {
            // 读取文件名失败时退回到路径名
            name = null;
        }
        // Fallback order is provider name, then last path segment, then the fixed label 备份文件; for
        // example, a Uri ending in /backup.json with no provider name yields backup.json.
        var displayName = name != null ? name : uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "备份文件";
        // launch returns immediately; the import runs in the fragment's lifecycle scope and is
        // cancelled along with it.
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ImportBackupCoroutineKt.ImportBackupCoroutine(fragment, uri, displayName, cont));
    }
}
