/*
 * A progress sink for plugin scans that publishes each message into PluginScanHub._progressState.
 */
package app.plugin;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** 上报扫描进度；扫描被取消时中断。 */
public final class ScanProgressCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        // Cancellation is checked before publishing, so no message is posted once a cancel was
        // requested; the exception unwinds the scan that called this callback.
        if (PluginScanHub.cancelRequested.get()) {
            throw new CancellationException("扫描已取消");
        }
        PluginScanHub._progressState.setValue(it);
        return Unit.INSTANCE;
    }
}
