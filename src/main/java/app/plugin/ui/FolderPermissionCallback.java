package app.plugin.ui;

import android.content.Context;
import android.net.Uri;

import app.plugin.PluginRepository;
import app.plugin.PluginScanHub;

/**
 * Handles the folder picker result: it keeps read access and starts a plugin scan of that folder.
 */
public final class FolderPermissionCallback implements e.b_2 {
    public final PluginListFragment fragment;

    public FolderPermissionCallback(PluginListFragment pluginListFragment) {
        this.fragment = pluginListFragment;
    }

    @Override
    public final void a(Object obj) {
        Uri uri = (Uri) obj;
        if (uri != null) {
            x1.j_2 fragment = this.fragment;
            Context context = fragment.f0();
            Object granted;
            try {
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION. A folder that cannot give persistable
                // access throws here, and that is treated as not granted.
                context.getContentResolver().takePersistableUriPermission(uri, 1);
                granted = Boolean.TRUE;
            } catch (Throwable e) {
                granted = new hb.k_2.a_2(e);
            }
            Boolean notGranted = Boolean.FALSE;
            if ((Boolean) (granted instanceof hb.k_2.a_2 ? notGranted : granted)) {
                String folder = uri.toString();
                // The folder is remembered only after the permission has been kept.
                PluginRepository.getPrefs().edit().putString("last_scan_root", folder).apply();
                Context applicationContext = fragment.f0().getApplicationContext();
                lc.f_2 scope = PluginScanHub.scope;
                // The job gets the application context rather than the fragment's.
                PluginScanHub.launch(new ScanPluginsJob(applicationContext, uri, null));
            } else {
                com.google.gson.internal.j_2.c("这个文件夹给不了持久授权，请重新选择");
            }
        }
    }
}
