/*
 * Removes the given plugin from the repository by its id, then shows a short confirmation toast.
 */
package app.plugin.ui

import com.blankj.utilcode.util.ToastUtils
import app.plugin.PluginRepository
import app.plugin.PluginSource

suspend fun PluginListFragment.confirmDelete(plugin: PluginSource) {
    PluginRepository.removePlugin(plugin.id)
    ToastUtils.showShort("已删除")
}
