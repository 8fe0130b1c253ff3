/*
 * Tries to play a song from another platform. It finds a same-song match in that platform's cached
 * or fetched results, resolves it, and may show a toast; if any step finds nothing, it returns
 * null.
 */
package app.plugin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.ToastUtils

private suspend fun platformSwitch(
        scope: CoroutineScope,
        pair: Pair<String, app.plugin.PluginSource>,
        key: Long,
        keyword: String,
        quality: String,
        song: app.plugin.PluginSong,
        cache: app.plugin.SourceSwitcher.UrlCache,
    ): app.plugin.PlayableUrl? {
        val (platform, source) = pair
        // Started in the scope and not awaited, so it runs alongside the lookup below.
        scope.launch(block = makePlugin(source))
        val other = cache.getOrFetch(platform, keyword)
        val candidate = other.firstOrNull { app.plugin.SourceSwitcher.isSameSong(song, it) }
            ?: return null
        val playable = app.plugin.SourceSwitcher.tryResolve(source, candidate, quality, key)
            ?: return null
        if (app.settings.SourceSwitchSettings.notifyScriptSetting) ToastUtils.showShort(
            "已换到${app.plugin.MusicSources.displayName(platform)}播放",
        )
        return playable
    }
