package app.plugin.ui

import com.google.gson.internal.j_2
import app.plugin.PluginRepository

suspend fun PluginListFragment.installFromUrl(url: String) {
    showLoading()
    val result = PluginRepository.installPlugin(url)
    hideLoading()
    if (result.isSuccess) {
        // On success, each entry in data is listed, joined by "、".
        j_2.c("已安装：${result.data?.joinToString("、")}")
    } else {
        j_2.c("安装失败：${result.message}")
    }
}
