/*
 * Passes a download-finished broadcast to UpdateChecker only when it concerns the download id that
 * checker tracks.
 */
package app.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class DownloadCompleteReceiver extends BroadcastReceiver {

    public final UpdateChecker updateChecker;

    public DownloadCompleteReceiver(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // -1 is used when the intent carries no download id.
        long id = intent.getLongExtra("extra_download_id", -1L);
        UpdateChecker updateChecker = this.updateChecker;
        if (id == updateChecker.downloadId) {
            updateChecker.onDownloadComplete();
        }
    }
}
