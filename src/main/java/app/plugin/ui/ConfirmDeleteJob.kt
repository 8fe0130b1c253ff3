package app.plugin.ui

import app.plugin.PluginRepository
import app.plugin.PluginSource
import com.blankj.utilcode.util.ToastUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The job DelegatingAction launches once a plugin's deletion is confirmed: removes the plugin and
 * says so. [completion] is the unused continuation slot of a coroutine block's constructor.
 */
class ConfirmDeleteJob(
    private val plugin: PluginSource,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PluginRepository.removePlugin(plugin.id)
        ToastUtils.showShort("已删除")
    }
}
