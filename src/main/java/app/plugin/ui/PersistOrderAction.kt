/*
 * Saves the given plugin source order through PluginRepository when executed.
 */
package app.plugin.ui

import app.plugin.PluginRepository
import app.plugin.PluginSource

class PersistOrderAction(
    private val order: ArrayList<PluginSource>
) {

    suspend fun execute() {
        PluginRepository.persistSources(order)
    }
}
