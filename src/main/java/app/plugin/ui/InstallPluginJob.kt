/*
 * Installs one plugin behind a loading indicator and toasts either the installed names or the
 * failure message.
 */
package app.plugin.ui

import app.plugin.PluginPatterns
import app.plugin.PluginRepository
import com.blankj.utilcode.util.ToastUtils

internal suspend fun PluginGuideFragment.installPluginJob(plugin: PluginPatterns.ParsedSongInfo) {
    showLoading()
    val result = PluginRepository.installPlugin(plugin.album)
    dismissLoading()
    if (result.isSuccess) {
        // With null data the safe call yields null, so the toast shows "null" where the names
        // would be.
        val names = result.data as List<String>?
        ToastUtils.showShort("已安装：${names?.joinToString("、")}，回插件页开启即可")
    } else {
        ToastUtils.showShort("安装失败：${result.message}")
    }
}
