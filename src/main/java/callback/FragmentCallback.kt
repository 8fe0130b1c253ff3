package callback

import app.plugin.ui.PluginListFragment

/**
 * Callbacks of the plugin list screen, chosen by [kind]: 1 is "换个文件夹" of the scan summary,
 * which opens the folder picker again.
 */
class FragmentCallback(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (target as PluginListFragment).folderPickerLauncher.launch(null)
        }
    }
}
