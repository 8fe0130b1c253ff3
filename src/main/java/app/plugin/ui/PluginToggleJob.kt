package app.plugin.ui

import app.plugin.PluginSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The job a plugin row's enable switch launches: persists the new flag through
 * [PluginToggleAction2]. [completion] is the unused continuation slot of a coroutine block's
 * constructor.
 */
class PluginToggleJob(
    private val plugin: PluginSource,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PluginToggleAction2(plugin, enabled).execute()
    }
}
