/*
 * Class with two roles that share the owner field, chosen by the constructor. The fragment
 * constructor makes it a document-picker result callback: it reads the picked file's display name
 * and bytes, decodes the bytes as text and starts a local script install. The analytics
 * constructor makes it a player event that passes the stored EventTime to onPlayerReleased.
 */
package app.plugin.ui;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;

import app.plugin.PluginRepository;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import com.blankj.utilcode.util.ToastUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class FileImportCallback implements ActivityResultCallback<Uri>, ListenerSet.Event<AnalyticsListener> {
    /**
     * This holds a PluginListFragment for the import role or an EventTime for the analytics role;
     * calling the method of the other role fails its cast.
     */
    public final Object owner;

    public FileImportCallback(PluginListFragment pluginListFragment) {
        this.owner = pluginListFragment;
    }

    @Override
    public void onActivityResult(Uri obj) {
        PluginListFragment fragment = (PluginListFragment) this.owner;
        Uri uri = (Uri) obj;
        // A null Uri means nothing was picked, so the callback does nothing.
        if (uri != null) {
            String name = "";
            // The display-name lookup is best effort. A null cursor, a missing column, an empty
            // cursor or any thrown error all leave name as "", which only changes the labels in
            // messages and logs.
            String[] projection = {"_display_name"};
            Object nameResult;
            try {
                Cursor cursor = fragment.requireContext().getContentResolver().query(uri, projection, null, null, null);
                if (cursor == null) {
                    nameResult = null;
                } else {
                    try {
                        int columnIndex = cursor.getColumnIndex("_display_name");
                        if (columnIndex >= 0 && cursor.moveToFirst()) {
                            nameResult = cursor.getString(columnIndex);
                        } else {
                            nameResult = "";
                        }
                    } catch (Throwable e) {
                        // closeFinally closes the cursor while keeping the original error, and the
                        // outer catch turns that error into a failure result.
                        CloseableKt.closeFinally(cursor, e);
                        throw e;
                    }
                    cursor.close();
                }
            } catch (Throwable e) {
                nameResult = ResultKt.createFailure(e);
            }
            // A failure result and a null cursor both give null here, so the default "" name is
            // kept.
            String displayName = (String) (nameResult instanceof Result.Failure ? null : nameResult);
            if (displayName != null) {
                name = displayName;
            }
            Object bytesResult;
            try {
                InputStream stream = fragment.requireContext().getContentResolver().openInputStream(uri);
                if (stream == null) {
                    bytesResult = null;
                } else {
                    try {
                        bytesResult = ByteStreamsKt.readBytes(stream);
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(stream, e);
                        throw e;
                    }
                    stream.close();
                }
            } catch (Throwable e) {
                bytesResult = ResultKt.createFailure(e);
            }
            // A read failure is only logged. The import goes on to the same "cannot read" message
            // as a null stream or an empty file.
            Throwable error = bytesResult instanceof Result.Failure ? ((Result.Failure) bytesResult).exception : null;
            if (error != null) {
                Log.e("PluginFragment", "open local file failed: " + uri, error);
            }
            byte[] bytes = (byte[]) (bytesResult instanceof Result.Failure ? null : bytesResult);
            // A missing stream, a failed read and a zero-length file all end in the message that
            // suggests installing from an online link.
            if (bytes != null && bytes.length != 0) {
                String script = PluginRepository.decodeText(bytes);
                // A blank decoded text is rejected: for example, a file of only spaces and
                // newlines reaches this branch and no job starts.
                if (StringsKt.isBlank(script)) {
                    ToastUtils.showShort("「" + String.valueOf(name.length() == 0 ? "文件" : name)
                            + "」内容为空");
                } else {
                    String logName = name.length() == 0 ? "file" : name;
                    int length = bytes.length;
                    Log.d("PluginFragment", "import " + logName + " size=" + length);
                    // The install job gets the decoded script and the display name, and it runs in
                    // the fragment's lifecycle scope.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstallLocalScriptJob(fragment, script, name, null));
                }
            } else {
                // Uses the generic word for "file" in place of the name when no display name was
                // found.
                ToastUtils.showShort("无法读取「"
                        + String.valueOf(name.length() == 0 ? "文件" : name)
                        + "」，请改用在线链接安装");
            }
        }
    }

    /**
     * Analytics role: it forwards the stored EventTime to the listener's onPlayerReleased.
     */
    @Override
    public void invoke(AnalyticsListener obj) {
        AnalyticsListener.EventTime target = (AnalyticsListener.EventTime) this.owner;
        ((AnalyticsListener) obj).onPlayerReleased(target);
    }

    /**
     * The Events argument is not stored; only the EventTime is kept in owner.
     */
    public FileImportCallback(AnalyticsListener.Events option, AnalyticsListener.EventTime target) {
        this.owner = target;
    }
}
