/*
 * Checks one plugin for a newer version while a loading indicator is shown. The fetch runs on the
 * IO dispatcher, and the results are applied on the caller's context.
 */
package app.plugin.ui

import app.plugin.PluginSource
import app.plugin.UpdateVersionFetcher
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PluginMoreClickAction(
    private val fragment: PluginListFragment,
    private val plugin: PluginSource,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showLoading()
        val newVersion = withContext(Dispatchers.IO) {
            UpdateVersionFetcher(plugin).checkUpdate()
        }
        fragment.dismissLoading()

        if (newVersion != null) {
            // The version is stored under the plugin id before the adapter refresh, so rows
            // rebound by notifyDataSetChanged can already read it from itemCache.
            fragment.itemCache[plugin.id] = newVersion
            fragment.installedAdapter.notifyDataSetChanged()
            ToastUtils.showShort("可更新到 v$newVersion")
        } else {
            ToastUtils.showShort("已是最新版本")
        }
    }
}
