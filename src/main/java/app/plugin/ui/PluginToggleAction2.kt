/*
 * Persists one plugin's enabled flag, keyed by its id, through PluginRepository when executed.
 */
package app.plugin.ui

import app.plugin.PluginRepository
import app.plugin.PluginSource

class PluginToggleAction2(
    private val plugin: PluginSource,
    private val enabled: Boolean
) {

    suspend fun execute() {
        PluginRepository.persistPluginEnabled(plugin.id, enabled)
    }
}
