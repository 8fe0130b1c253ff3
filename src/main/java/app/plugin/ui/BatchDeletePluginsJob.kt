package app.plugin.ui

import app.plugin.PluginRepository
import com.google.gson.internal.j_2

internal suspend fun PluginFragment.batchDeletePlugins(selections: ArrayList<String>) {
    // The progress dialog stays up during the persist call and closes before the count toast.
    showProgressDialog()
    PluginRepository.persistSources(selections)
    dismiss()
    j_2.c("已删除 ${selections.size} 个插件")
}
