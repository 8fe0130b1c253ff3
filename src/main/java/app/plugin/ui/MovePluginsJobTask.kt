package app.plugin.ui

import app.plugin.PluginSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The job PluginReorderAction launches: saves the reordered plugins and rebuilds the settings
 * ([movePlugins]). [completion] is the unused continuation slot of a coroutine block's constructor.
 */
class MovePluginsJob(
    private val plugins: ArrayList<PluginSource>,
    private val fragment: StrategySettingsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.movePlugins(plugins)
    }
}
