package app.plugin.ui

import app.plugin.PluginPatterns
import kotlinx.coroutines.CoroutineScope

/** The install of one recommended plugin, launched from the guide's install button: runs [installPluginJob]. */
class InstallHereJob(
    private val fragment: PluginGuideFragment,
    private val info: PluginPatterns.ParsedSongInfo,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.installPluginJob(info)
    }
}
