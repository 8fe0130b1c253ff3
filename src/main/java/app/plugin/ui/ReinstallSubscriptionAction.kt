package app.plugin.ui

import app.plugin.PluginRepository
import base.LoadingHandle
import com.blankj.utilcode.util.ToastUtils
import util.Formats

class ReinstallSubscriptionAction(
    private val fragment: PluginFragment,
    private val pluginId: String
) {

    suspend fun execute() {
        LoadingHandle.show(fragment)
        val result = PluginRepository.installPlugin(pluginId)
        // Loading is hidden before the message is built, on both success and failure.
        fragment.hideLoading()
        val msg = if (result.isSuccess) {
            // Returned ids are joined with "、", e.g. ["a", "b"] gives "a、b".
            val ids = result.data as List<*>?
            Formats.format("已重新导入：", ids?.joinToString("、"))
        } else {
            Formats.format("导入失败：", result.error)
        }
        ToastUtils.showShort(msg)
    }
}
