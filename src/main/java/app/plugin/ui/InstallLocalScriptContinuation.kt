/*
 * Installs a plugin from script text behind a loading indicator, reporting the plugin's name on
 * success.
 */
package app.plugin.ui

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import app.plugin.PluginRepository

suspend fun PluginListFragment.installLocalScript(script: String, displayName: String) {
    showLoading()
    val result = PluginRepository.loadPluginFromUrl(script, "", displayName, false)
    hideLoading()
    val message = result.message
    if (result.isSuccess) {
        ToastUtils.showShort("插件「${result.data?.name}」安装成功")
    } else {
        // On failure the message is logged as an error under the fragment tag, as well as shown in
        // a toast.
        Log.e("PluginFragment", "install $displayName failed: $message")
        ToastUtils.showShort("安装失败：$message")
    }
}
