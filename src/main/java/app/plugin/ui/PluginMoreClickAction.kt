package app.plugin.ui

import app.plugin.PluginSource
import app.plugin.UpdateVersionFetcher
import base.LoadingHandle
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks for a newer version of one plugin and records it so the installed list can show it.
 */
class PluginMoreClickAction(
    private val fragment: PluginFragment,
    private val plugin: PluginSource
) {

    suspend fun execute() {
        LoadingHandle.show(fragment)
        // The version lookup runs on the IO dispatcher; a non-null result is taken as an available
        // update.
        val newVersion = withContext(Dispatchers.IO) {
            UpdateVersionFetcher(plugin)
        }
        fragment.hideLoading()

        if (newVersion != null) {
            // Keyed by plugin id, so a later result for the same plugin replaces this one.
            fragment.installedMap[plugin.id] = newVersion
            fragment.installedAdapter.notifyDataSetChanged()
            ToastUtils.showShort("可更新到 v$newVersion")
        } else {
            ToastUtils.showShort("已是最新版本")
        }
    }
}
