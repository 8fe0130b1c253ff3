package handler

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.plugin.PluginRepository
import app.plugin.ui.PluginListFragment
import kotlinx.coroutines.launch

/**
 * Click listeners of the plugin list screen, chosen by [kind]: 1 is the "全部启用/全部禁用" toggle,
 * which disables every plugin when any is enabled and enables all otherwise.
 */
class FragmentClickHandler(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val fragment = target as PluginListFragment
                val enable = fragment.plugins.none { it.isEnabled }
                fragment.lifecycleScope.launch {
                    PluginRepository.setAllEnabled(enable)
                }
            }
        }
    }
}
