package app.plugin.ui;

import android.view.View;
import app.plugin.PluginScanHub;
import kotlinx.coroutines.CoroutineScope;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Sets the cancel flag, calls g(null) on the current job and clears the progress state. The
 * "扫描已取消" message appears only if the job reported b() before cancelling.
 */
public final class CancelScanClickListener implements View.OnClickListener {
    public CancelScanClickListener() {
    }

    @Override
    public void onClick(View view) {
        CoroutineScope scope = PluginScanHub.scope;
        gc.t1_2 currentJob = PluginScanHub.currentJob;
        // Captured before cancelling, so the message reflects the state at click time.
        boolean isScanning = (currentJob != null && currentJob.b());

        PluginScanHub.cancelRequested.set(true);

        gc.t1_2 runningJob = PluginScanHub.currentJob;
        if (runningJob != null) {
            runningJob.g(null);
        }

        PluginScanHub.progressState.setValue(null);

        if (isScanning) {
            ToastUtils.showShort("扫描已取消");
        }
    }
}
