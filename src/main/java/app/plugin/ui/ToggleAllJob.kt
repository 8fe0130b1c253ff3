/*
 * Stores the given flag through the repository's persistScanFlag and returns once that call
 * finishes.
 */
package app.plugin.ui

import app.plugin.PluginRepository

internal suspend fun toggleAll(enable: Boolean) {
    PluginRepository.persistScanFlag(enable)
}
