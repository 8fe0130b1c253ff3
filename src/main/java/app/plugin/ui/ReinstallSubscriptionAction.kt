/*
 * Reinstalls a plugin by id behind a loading indicator and reports the outcome in a short toast.
 */
package app.plugin.ui

import app.plugin.PluginRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.blankj.utilcode.util.ToastUtils

class ReinstallSubscriptionAction(
    private val fragment: PluginListFragment,
    private val pluginId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showLoading()
        val result = PluginRepository.installPlugin(pluginId)
        fragment.dismissLoading()
        val msg = if (result.isSuccess) {
            // On success, data is read as a list of ids; if it is null, ids?.joinToString yields
            // null and the concatenation appends the word null.
            val ids = result.data as List<*>?
            "已重新导入：" + ids?.joinToString("、")
        } else {
            "导入失败：" + result.message
        }
        ToastUtils.showShort(msg)
    }
}
