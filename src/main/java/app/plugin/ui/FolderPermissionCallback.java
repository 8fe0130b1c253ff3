/*
 * Result callback for a folder picker. It asks for a persistable permission on the chosen tree
 * and, if granted, saves the folder as the last scan root and starts a background plugin scan. If
 * the grant fails, it shows a message asking the user to pick again.
 */
package app.plugin.ui;

import android.content.Context;
import android.net.Uri;

import app.plugin.PluginRepository;
import app.plugin.PluginScanHub;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import kotlin.Result;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import com.blankj.utilcode.util.ToastUtils;

public final class FolderPermissionCallback implements ActivityResultCallback {
    public final PluginListFragment fragment;

    public FolderPermissionCallback(PluginListFragment pluginListFragment) {
        this.fragment = pluginListFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        if (uri != null) {
            Fragment fragment = this.fragment;
            Context context = fragment.requireContext();
            Object granted;
            try {
                // Any error from the grant is caught and turned into a failure result, so a
                // refused grant shows the message and never crashes.
                context.getContentResolver().takePersistableUriPermission(uri, 1);
                granted = Boolean.TRUE;
            } catch (Throwable e) {
                granted = ResultKt.createFailure(e);
            }
            Boolean notGranted = Boolean.FALSE;
            // A failure result is treated as FALSE, so the folder is saved and scanned only after
            // a successful grant.
            if ((Boolean) (granted instanceof Result.Failure ? notGranted : granted)) {
                String folder = uri.toString();
                PluginRepository.getPrefs().edit().putString("last_scan_root", folder).apply();
                // The scan gets the application context, not the fragment, so it can outlive this
                // screen.
                Context applicationContext = fragment.requireContext().getApplicationContext();
                CoroutineScope scope = PluginScanHub.scope;
                PluginScanHub.start(new ScanPluginsJob(applicationContext, uri, null));
            } else {
                ToastUtils.showShort("这个文件夹给不了持久授权，请重新选择");
            }
        }
    }
}
