package app.plugin

import android.util.Log
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

suspend fun installAll(
    allPlugins: List<PluginScanner.ScanEntry>, progress: (String) -> Unit,
): PluginScanner.Summary {
    // Hash keys of scripts that crashed the app in a previous scan, stored as a comma-separated pref.
    val seeded = PluginRepository.prefs.getString("scan_crashed", "")?.split(',')
        ?.filter { it.isNotBlank() }?.toSet() ?: emptySet()
    // Copied to a mutable set so that a script blamed by an unfinished earlier scan can join the
    // crash list.
    val crashedKeys = seeded.toMutableSet()
    // The previous scan died before clearing scan_pending -> blame that script, then clear it.
    val pendingCrashKey = PluginRepository.prefs.getString("scan_pending", "").orEmpty()
    // Cleared at once so the same script is not blamed again if this scan ends before its own
    // markers are set.
    if (pendingCrashKey.isNotEmpty()) { crashedKeys.add(pendingCrashKey); PluginRepository.markScanPending("") }
    // Install-order list of what actually got added.
    val installed = mutableListOf<String>()
    var existingCount = 0; var notSourceCount = 0; var failedCount = 0
    try {
        for ((i, scanEntry) in allPlugins.withIndex()) {
            val number = i + 1   // 1-based index used in progress text
            // Check for cancellation before each plugin.
            coroutineContext.ensureActive()
            // The skipped count sums the existing, non-source and failed counters; for the third
            // of ten plugins the text shows "3/10".
            progress(
                "正在安装 $number/${allPlugins.size}：${scanEntry.name}｜已装 ${installed.size}，跳过 ${existingCount + notSourceCount + failedCount}",
            )
            val bytes = scanEntry.loader.invoke()
            val content = bytes?.let(PluginRepository::decodeText).orEmpty().trim()
            // A null load and blank text both count as failed.
            if (content.isEmpty()) {
                failedCount++; continue
            }
            // Cheap content filter first: skip files that are not source scripts at all.
            if (!PluginSourceDetector.looksLikeCommonJsPlugin(content) &&
                !PluginSourceDetector.matchesLxScript(content)
            ) { failedCount++; continue }
            // Stable script hash; the crash list ([crashedKeys]) is keyed by it.
            val key = PluginSourceDetector.sha256Hex(content)
            if (key in crashedKeys) {
                failedCount++; Log.w("PluginScanner", "skip crash-prone ${scanEntry.name}"); continue
            }
            // Already-installed scripts are found by hash before any loading, so they never set
            // the in-flight marker.
            if (PluginRepository.findPlugin(key) != null) {
                existingCount++; continue
            }
            // Marks the script as in flight, so a crash while loading it excludes it on the next scan.
            PluginRepository.markScanPending(key)
            val r = PluginRepository.loadPluginFromUrl(content, "", scanEntry.name, true)
            when (r.code) {
                -100 -> { existingCount++ } // already installed
                -101 -> { notSourceCount++ } // not a source script
                else -> if (r.isSuccess && r.data != null) installed += r.data!!.name else {
                    failedCount++; Log.d("PluginScanner", "skip ${scanEntry.name}: ${r.message}")
                }
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is not a crash, so the in-flight script is unmarked; the rethrow keeps the
        // coroutine cancelled.
        PluginRepository.markScanPending("")
        throw e
    }
    // Graceful end of a scan: clear the in-flight marker and persist the crash list.
    PluginRepository.markScanPending("")
    // The crash list is written only here, so it is saved only when the loop finishes without
    // cancellation.
    PluginRepository.prefs.edit().putString("scan_crashed", crashedKeys.joinToString(",")).apply()
    return PluginScanner.Summary(allPlugins.size, installed, existingCount, notSourceCount, failedCount)
}
