package app.room

import androidx.lifecycle.lifecycleScope
import app.plugin.ui.PluginListFragment
import app.plugin.ui.batchDeletePlugins
import kotlinx.coroutines.launch

/**
 * The confirm action of the batch-delete dialog (DeletePluginsDialog): deletes the selected
 * plugins in the list screen's scope. [kind] is the caller's action number (1 for this dialog).
 */
class DeletePluginsAction(
    private val fragment: PluginListFragment,
    private val ids: ArrayList<String>,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            fragment.batchDeletePlugins(ids)
        }
    }
}
