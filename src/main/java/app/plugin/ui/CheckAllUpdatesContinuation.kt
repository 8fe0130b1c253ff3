/*
 * Checks every plugin with a non-empty source URL for updates, storing each non-null result in the
 * fragment's item cache under the plugin id. A null result or a thrown exception counts as a
 * failure.
 */
package app.plugin.ui

import com.blankj.utilcode.util.ToastUtils
import app.plugin.PluginRepository
import app.plugin.UpdateVersionFetcher

suspend fun PluginListFragment.checkAllUpdates() {
    val installed = itemCache
    showLoading()
    val plugins = PluginRepository.sources.value.filter { it.sourceUrl.isNotEmpty() }
    installed.clear()
    var fail = 0

    for (plugin in plugins) {
        val result = runCatching { UpdateVersionFetcher(plugin).checkUpdate() }.getOrNull()
        if (result != null) installed[plugin.id] = result
        else fail++
    }

    hideLoading()
    installedAdapter.notifyDataSetChanged()
    ToastUtils.showShort(
        when {
            plugins.isEmpty() -> "没有可检查的在线插件"
            installed.isNotEmpty() -> "发现 ${installed.size} 个插件可更新"
            fail == plugins.size -> "全部检查失败，请检查网络"
            else -> "所有插件均为最新版本"
        },
    )
}
