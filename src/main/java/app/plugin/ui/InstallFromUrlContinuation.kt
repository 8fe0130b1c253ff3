/*
 * Installs plugins from a URL behind a loading indicator, then toasts either the installed names
 * joined into one string or the failure message.
 */
package app.plugin.ui

import com.blankj.utilcode.util.ToastUtils
import app.plugin.PluginRepository

suspend fun PluginListFragment.installFromUrl(url: String) {
    showLoading()
    val result = PluginRepository.installPlugin(url)
    hideLoading()
    if (result.isSuccess) {
        ToastUtils.showShort("已安装：${result.data?.joinToString("、")}")
    } else {
        ToastUtils.showShort("安装失败：${result.message}")
    }
}
