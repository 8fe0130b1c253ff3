/*
 * Chooses how to find a playable URL by mode. "quality" asks SourceSwitcher.resolveSource about
 * the song's own source. "platform" races sources for the configured platform order minus the
 * song's own platform. "script" races every other enabled plugin not listed as excluded. Any other
 * mode returns null.
 */
package app.plugin

import app.settings.SourceSwitchSettings

private suspend fun resolvePlayableLambda(
    songSource: PluginSource,
    songInfo: PluginSong,
    quality: String,
    timeoutMs: Long,
    state: SourceSwitcher.RaceState,
    mode: String,
): PlayableUrl? {
return when (mode) {
    "quality" -> {
        SourceSwitcher.resolveSource(songSource, songInfo, quality, timeoutMs)
    }
    "platform" -> {
        val searchKey = SourceSwitcher.buildSearchKey(songInfo)
        val enabledIds = SourceSwitchSettings.getPlatformOrder().filter { it != songInfo.source }
        // Platform ids with no matching source are dropped, so the race may receive fewer entries
        // than the configured order.
        val sources = enabledIds.mapNotNull { id -> SourceSwitcher.findSource(id, songSource.id)?.let { Pair(id, it) } }
        SourceSwitcher.raceSources(sources, timeoutMs) { (platformId, source) ->
            source.getMusicUrl(platformId, searchKey, songInfo, quality, timeoutMs, state)
        }
    }
    "script" -> {
        val searchKey = SourceSwitcher.buildSearchKey(songInfo)
        val others = mutableListOf<PluginSource>()
        for (p in PluginRepository.getEnabledPlugins()) {
            if (p.id == songSource.id) continue
            // The excluded-id setting is re-read and split for each plugin.
            if (SourceSwitchSettings.splitNonBlank(SourceSwitchSettings.excludedPluginIds).contains(p.id)) continue
            others.add(p)
        }
        SourceSwitcher.raceSources(others, timeoutMs) { source ->
            source.getMusicUrl(songInfo.source, searchKey, songInfo, quality, timeoutMs, state)
        }
    }
    else -> null
}
}
