/*
 * Installs a plugin script from raw text and returns a PluginResult holding the stored
 * PluginSource or an error code. The trimmed text is checked for emptiness and an 8 MiB limit,
 * then hashed with SHA-256 to form the plugin id, and a known id is answered from PluginRepository
 * without loading. Otherwise PluginEngine.loadScript runs the script to get a JSON summary, and
 * metadata comes from header tags for "lx" sources or from that summary for others. The script
 * file is written and the source list saved, while each load or later failure calls
 * PluginEngine.resetResource(hash).
 */
package app.plugin

import android.util.Log
import top.wangchenyan.common.CommonApp
import org.json.JSONObject as JsonObject
import top.wangchenyan.common.model.CommonResult as PluginResult

class PluginInstallTask(
    private val rawSource: String,
    private val mainClass: String,
    private val replaceExisting: Boolean,
    private val pluginPackage: String,
) {
    suspend fun run(): PluginResult<PluginSource> {
        val source = rawSource.trim()
        if (source.isEmpty()) {
            // An error code equal to the success code is swapped for Int.MIN_VALUE so it never reads as success.
            return PluginResult(
                if (-1 == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else -1,
                "\u63d2\u4ef6\u5185\u5bb9\u4e3a\u7a7a",
                null,
            )
        }

        // Size is counted in UTF-8 bytes, not characters, so a character that encodes to three
        // bytes counts three times toward the 8 * 1024 * 1024 = 8388608 byte limit.
        val sizeBytes = source.toByteArray(Charsets.UTF_8).size
        if (sizeBytes > 8 * 1024 * 1024) {
            return PluginResult(
                if (-1 == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else -1,
                "\u63d2\u4ef6\u5927\u5c0f\u8d85\u8fc7 8MB",
                null,
            )
        }

        val hash = PluginSourceDetector.sha256Hex(source)
        val existing = PluginRepository.findPlugin(hash)
        if (existing != null) {
            // Identical text gives the same hash, so replacing would change nothing: with
            // replaceExisting the call fails with -100, without it the stored entry is returned as
            // success.
            return if (replaceExisting) {
                PluginResult(
                    if (-100 == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else -100,
                    "\u63d2\u4ef6\u5df2\u5b58\u5728",
                    null,
                )
            } else {
                PluginResult(CommonApp.config.apiConfig.successCode, null, existing)
            }
        }

        val sourceType = PluginSourceDetector.detectSourceType(source)
        // Only the hash and detected type are filled in here, as a first descriptor for
        // loadScript; the real metadata is built after loading.
        val initialInfo = PluginSource(hash, "", sourceType, "", "", "", "", emptyList(), emptyList(), true, 0L, emptyList())

        try {
            // Load failures reset engine state for this hash and report the exception message, or
            // a fixed text if it has none.
            val summary = try {
                PluginEngine.loadScript(
                    initialInfo,
                    source,
                    JsonObject().toString(),
                )
            } catch (e: Exception) {
                Log.w("PluginRepository", "install failed", e)
                PluginEngine.resetResource(hash)
                return PluginResult(
                    if (-1 == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else -1,
                    e.message ?: "\u63d2\u4ef6\u52a0\u8f7d\u5931\u8d25",
                    null,
                )
            }

            // Only "lx" scripts have their header tags parsed; other types read every field from
            // the load summary.
            val map = if (sourceType == "lx") {
                PluginSourceDetector.parseHeaderTags(source)
            } else {
                emptyMap()
            }

            val nameCandidates = mutableListOf<String?>(
                if (sourceType == "lx") map["name"] else summary.optString("pluginName", ""),
            )
            if (sourceType != "lx") {
                nameCandidates.add(summary.optString("platform", ""))
            }
            // Example: "dir/my.plugin.js" gives "my.plugin.js" after the last '/', then "my"
            // before the first '.'; with no '/', the whole string is used.
            nameCandidates.add(pluginPackage.substringAfterLast('/', pluginPackage).substringBefore('.'))
            nameCandidates.add(mainClass.substringAfterLast('/', mainClass).substringBefore('.'))

            // The first non-blank candidate becomes the display name.
            val pluginName = nameCandidates.firstOrNull { !it.isNullOrBlank() } ?: "\u672a\u77e5\u63d2\u4ef6"
            val version = if (sourceType == "lx") map["version"].orEmpty() else summary.optString("version", "")
            val author = if (sourceType == "lx") map["author"].orEmpty() else summary.optString("author", "")
            val description = if (sourceType == "lx") map["description"].orEmpty() else summary.optString("description", "")
            val aliasMap = PluginRepository.resolvePlatforms(sourceType, summary)
            val actions = PluginRepository.toStringList(summary.optJSONArray("_availableMethods"))
            val info = PluginSource(
                hash,
                pluginName,
                sourceType,
                version,
                author,
                description,
                mainClass,
                aliasMap,
                actions,
                true, System.currentTimeMillis(),
                PluginSourceDetector.parseUserVariables(summary),
            )

            // Rejected only when replaceExisting is set; otherwise a descriptor that fails
            // isUsable is still saved.
            if (replaceExisting && !info.isUsable()) {
                PluginEngine.resetResource(hash)
                return PluginResult(
                    if (-101 == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else -101,
                    "\u4e0d\u662f\u97f3\u6e90\u63d2\u4ef6",
                    null,
                )
            }

            // The script is written under its hash before the list is saved, so the saved entry
            // refers to a file that exists.
            PluginRepository.scriptFile(hash).writeText(source)
            val updated = ArrayList(PluginRepository.sources.value)
            // Any entry with the same id is dropped before adding, so the list never holds two
            // entries for one hash.
            updated.removeAll { it.id == hash }
            updated.add(info)
            PluginRepository.saveSources(updated)
            return PluginResult(CommonApp.config.apiConfig.successCode, null, info)
        } catch (e: Exception) {
            Log.w("PluginRepository", "install failed", e)
            PluginEngine.resetResource(hash)
            return PluginResult(
                if (-1 == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else -1,
                e.message ?: "\u63d2\u4ef6\u52a0\u8f7d\u5931\u8d25",
                null,
            )
        }
    }
}
