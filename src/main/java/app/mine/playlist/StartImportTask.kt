package app.mine.playlist

import app.lx.ParsedLink
import app.plugin.PluginSourceOption
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine body the import button launches: runs [StartImportCoroutine] for the recognised link. */
class StartImportCoroutine(
    private val platform: String,
    private val links: ParsedLink,
    private val fragment: PlatformImportFragment,
    private val source: PluginSourceOption,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        StartImportCoroutine(fragment, links, source, platform)
    }
}
