/*
 * Deletes the selected plugins behind a loading indicator, then toasts how many were removed.
 */
package app.plugin.ui

import app.plugin.PluginRepository
import com.blankj.utilcode.util.ToastUtils

internal suspend fun PluginListFragment.batchDeletePlugins(selections: ArrayList<String>) {
    showLoading()
    try {
        PluginRepository.deleteAll(selections)
    } finally {
        dismissLoading()
    }
    // Reached only when deleteAll returns normally; a thrown exception skips this toast once the
    // indicator is hidden.
    ToastUtils.showShort("已删除 ${selections.size} 个插件")
}
