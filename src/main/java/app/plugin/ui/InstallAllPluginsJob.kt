/*
 * Installs each recommended plugin in turn, showing progress on the install-all button, then
 * re-enables the button and reports successes and failures in one dialog. InstallAllPluginsJob
 * wraps that run as a coroutine block; its scope and completion arguments go unused.
 */
package app.plugin.ui

import app.plugin.PluginPatterns
import app.plugin.PluginRepository
import dialog.DialogHelper
import kotlinx.coroutines.CancellationException

/** 一键安装全部推荐插件。 */
internal suspend fun PluginGuideFragment.installAllPlugins(plugins: List<PluginPatterns.ParsedSongInfo>) {
    val executed = mutableListOf<String>()
    val failed = mutableListOf<String>()
    // Progress text is 1-based: the third of five plugins reads "正在安装 3/5".
    for ((index, plugin) in plugins.withIndex()) {
        installAllButton.text = "正在安装 ${index + 1}/${plugins.size}"
        // Any other failure becomes null and counts as failed, but CancellationException is
        // rethrown so cancelling the coroutine stops the loop instead of marking plugins failed.
        val result = runCatching {
            PluginRepository.installPlugin(plugin.album)
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        // A success with null data still lands in the failed list.
        val name = result?.data as List<String>?

        if (result != null && result.isSuccess && name != null) {
            executed.addAll(name)
        } else {
            // The failure label falls back from a blank title to the text after the last '/' in
            // album, or the whole album when it has no '/'.
            failed.add(
                plugin.title.takeIf { !it.isBlank() }
                    ?: plugin.album.substringAfterLast('/', plugin.album)
            )
        }
    }

    installAllButton.isEnabled = true
    loaded = false
    installAllButton.text = "一键安装全部推荐插件"

    DialogHelper.showInfoDialog(requireContext(), "安装完成",
        buildString {
            append("成功 ${executed.size} 个")
            if (executed.isNotEmpty()) append("：".plus(executed.joinToString("、")))
            if (failed.isNotEmpty()) append("\n\n失败 ${failed.size} 个：${failed.joinToString("、")}")
            // The hint is added only when at least one plugin was installed.
            if (executed.isNotEmpty()) append("\n\n回插件页把开关打开就能用")
        }
    )
}

/** The install-all run as a coroutine block, launched by InstallAllPluginsClickListener: runs [installAllPlugins]. */
class InstallAllPluginsJob(
    private val plugins: List<PluginPatterns.ParsedSongInfo>,
    private val fragment: PluginGuideFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.installAllPlugins(plugins)
    }
}
