/*
 * Stops the shared plugin scan in PluginScanHub: it raises the cancel flag, cancels the current
 * job, clears the progress state, and shows a toast only if a scan was running.
 */
package app.plugin.ui;

import android.view.View;
import app.plugin.PluginScanHub;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import com.blankj.utilcode.util.ToastUtils;

public final class CancelScanClickListener implements View.OnClickListener {
    public CancelScanClickListener() {
    }

    @Override
    public void onClick(View view) {
        CoroutineScope scope = PluginScanHub.scope;
        Job currentJob = PluginScanHub.currentJob;
        // Checked before cancelling, because the job is no longer active afterwards and the toast
        // would then never show.
        boolean isScanning = (currentJob != null && currentJob.isActive());

        PluginScanHub.cancelRequested.set(true);

        Job runningJob = PluginScanHub.currentJob;
        if (runningJob != null) {
            runningJob.cancel(null);
        }

        PluginScanHub._progressState.setValue(null);

        if (isScanning) {
            ToastUtils.showShort("扫描已取消");
        }
    }
}
