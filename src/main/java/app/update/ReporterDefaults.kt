package app.update

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** What the usage-stats reports share: their body type, and a scope that outlives any screen. */
object ReporterDefaults {
    @JvmField
    val MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()

    @JvmField
    val SCOPE: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
