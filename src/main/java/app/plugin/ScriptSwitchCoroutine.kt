/*
 * Tries to play a song through another script source. A match is looked up from that source using
 * the quality and the cache, then resolved, with an optional toast that names the source. Returns
 * null when either step finds nothing.
 */
package app.plugin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.ToastUtils

private suspend fun scriptSwitch(
        scope: CoroutineScope,
        playable: app.plugin.PluginSource,
        song: app.plugin.PluginSong,
        quality: String,
        keyword: String,
        key: Long,
        cache: app.plugin.SourceSwitcher.UrlCache,
    ): app.plugin.PlayableUrl? {
        scope.launch(block = makePlugin(playable))
        val match = app.plugin.SourceSwitcher.matchFromSource(playable, song, quality, cache)
            ?: return null
        val result = app.plugin.SourceSwitcher.tryResolve(playable, match, keyword, key)
            ?: return null
        if (app.settings.SourceSwitchSettings.notifyScriptSetting) ToastUtils.showShort(
            "已切换到「${playable.name}」播放",
        )
        return result
    }
