/*
 * Persists the given plugin source list, then rebuilds the fragment's settings so they show it.
 */
package app.plugin.ui

import app.plugin.PluginRepository
import app.plugin.PluginSource

internal suspend fun StrategySettingsFragment.movePlugins(plugins: ArrayList<PluginSource>) {
    PluginRepository.persistSources(plugins)
    this.buildSettings()
}
