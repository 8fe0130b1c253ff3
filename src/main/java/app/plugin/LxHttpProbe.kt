package app.plugin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Checks a resolved play URL before it is handed to the player. */
object LxHttpProbe {
    /**
     * Whether [url] (requested with [headers], [timeoutMs] per connect/read) answers with audio
     * whose size fits [durationSec]; a failing probe counts as playable. The probe is
     * [AudioProbeAction].
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun probePlayUrl(url: String, headers: Map<String, String>, timeoutMs: Int, durationSec: Long): Boolean =
        withContext(Dispatchers.IO, AudioProbeAction(url, headers, timeoutMs, durationSec, null) as suspend CoroutineScope.() -> Boolean)
}
