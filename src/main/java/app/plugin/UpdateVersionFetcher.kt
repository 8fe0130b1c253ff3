/*
 * Fetches the plugin's source URL on the IO dispatcher and extracts a version from the remote
 * script. It returns null for a blank URL, for empty text, or for text whose SHA-256 equals the
 * plugin id.
 */
package app.plugin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateVersionFetcher(private val plugin: PluginSource) {
    /**
     * 获取更新版本。
     * @return 更新版本或null
     */
    suspend fun checkUpdate(): String? {
        val url = plugin.sourceUrl
        if (url.isBlank()) return null
        return withContext(Dispatchers.IO) {
            PluginRepository.fetchText(url)
        }?.let { remote ->
            val cleanRemote = remote.trim()
            if (cleanRemote.isEmpty()) return@let null
            val remoteId = PluginSourceDetector.sha256Hex(cleanRemote)
            if (remoteId == plugin.id) return@let null
            // Text that is not lx uses the first quoted value after version, e.g. version: '1.2'
            // gives 1.2.
            when (PluginSourceDetector.detectSourceType(cleanRemote)) {
                "lx" -> PluginSourceDetector.parseHeaderTags(cleanRemote)["version"]
                else -> Regex("""\bversion\s*[:=]\s*['"]([^'"]+)['"]""")
                    .find(cleanRemote)
                    ?.groupValues
                    ?.getOrNull(1)
            }
        }
    }
}
