package app.plugin.ui

import com.google.gson.internal.j_2
import app.plugin.PluginRepository
import app.plugin.PluginSource

suspend fun PluginListFragment.confirmDelete(plugin: PluginSource) {
    // Removal is keyed by id only. The message below always follows once the call returns.
    PluginRepository.deletePlugin(plugin.id)
    j_2.c("已删除")
}
