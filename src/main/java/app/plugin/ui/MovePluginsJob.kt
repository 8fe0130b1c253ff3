package app.plugin.ui

import app.plugin.PluginRepository
import app.plugin.PluginSource

internal suspend fun SourceSwitchFragment.movePlugins(plugins: ArrayList<PluginSource>) {
    // Persists only the ids, in list order, before the settings are rebuilt.
    PluginRepository.persistSubscriptions(plugins.map { it.id })
    this.buildSettings()
}
