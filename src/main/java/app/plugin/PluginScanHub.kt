/*
 * Runs one plugin scan at a time in its own scope, so the scan does not depend on any screen
 * staying alive. Progress text streams through progressFlow while the scan and install steps run.
 * The final summary lands in resultFlow for the list screen to show and clear. Progress goes back
 * to null on success, cancellation or failure.
 */
package app.plugin

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ToastUtils

object PluginScanHub {

    /**
     * Read only when the scan is cancelled; if it is true, the cancel toast is skipped.
     */
    @JvmField val cancelRequested = AtomicBoolean(false)
    @Volatile
    @JvmField var currentJob: Job? = null

    @JvmField val _progressState = MutableStateFlow<String?>(null)
    val progressFlow: StateFlow<String?> = _progressState

    private val _resultState = MutableStateFlow<PluginScanner.Summary?>(null)
    val resultFlow: StateFlow<PluginScanner.Summary?> = _resultState

    /** The pending scan result; the list screen sets it back to null once it has shown it. */
    val resultState: MutableStateFlow<PluginScanner.Summary?> get() = _resultState

    @JvmStatic fun start(scanTask: suspend ((String) -> Unit) -> List<PluginScanner.ScanEntry>) {
        // A second call while a scan is active is ignored, not queued.
        if (currentJob?.isActive == true) return
        cancelRequested.set(false)
        _resultState.value = null
        _progressState.value = "正在准备扫描…"

        scope.launch {
            try {
                val entries = scanTask { msg -> _progressState.value = msg }
                // With no entries, the install step is skipped and the summary is all zeros.
                val summary = if (entries.isEmpty()) {
                    PluginScanner.Summary(0, emptyList(), 0, 0, 0)
                } else {
                    // Install work moves off the main thread, while its progress messages still go
                    // to the same flow.
                    withContext(Dispatchers.IO) {
                        installAll(entries) { msg -> _progressState.value = msg }
                    }
                }
                _progressState.value = null
                _resultState.value = summary
            } catch (_: CancellationException) {
                Log.d("PluginScanHub", "scan cancelled")
                _progressState.value = null
                // No toast when the cancellation was requested on purpose.
                if (!cancelRequested.get()) {
                    ToastUtils.showShort("扫描已取消")
                }
            } catch (e: Exception) {
                Log.w("PluginScanHub", "scan failed", e)
                _progressState.value = null
                ToastUtils.showShort("扫描失败：${e.message ?: "未知错误"}")
            }
        }.also { job ->
            currentJob = job
            // The identity check stops an older job's completion from clearing a newer job's
            // reference.
            job.invokeOnCompletion {
                if (currentJob === job) currentJob = null
            }
        }
    }

    /**
     * SupervisorJob keeps one failed scan from cancelling the scope, and Main.immediate runs state
     * updates on the main thread.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}
