/*
 * Works out which quality tiers a plugin source really serves, caches the result for each plugin
 * and source pair, and falls back to static tables. startPrefetch starts one background job per
 * key. The job runs detectQualities, which finds test songs, probes each tier for an HTTP URL,
 * then sizes it under a timeout. Non-empty results are merged into specsState. getQualitySpecs and
 * findDisplayName read that state at once, so until detection succeeds callers get the static
 * table with zero sizes.
 */
package app.plugin

import android.util.Log
import app.plugin.SettingsUtilsKt.toServiceQuality
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 插件音质检测器。
 *
 * 通过对测试歌曲逐档获取可播放 URL 并探测文件大小，检测某个插件实际支持的音质档位。
 * 没有测试歌曲时返回空列表，保留静态表。
 * 每个音质档获取失败时跳过该档，不影响其他档位。
 *
 * 检测逻辑：
 * 1. 获取数据源下的测试歌曲（通过插件搜索）
 * 2. 对每个音质档获取可播放 URL
 * 3. 在超时内获取该 URL 的文件大小
 */
object QualityDetector {

    /**
     * SupervisorJob keeps one failed detection job from cancelling the scope and the other pending
     * jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds only in-flight jobs, keyed by cacheKey, to stop duplicate prefetches. Each job removes
     * itself in finally. Every access is inside synchronized(pendingJobs).
     */
    private val pendingJobs = HashMap<String, Job>()
    /**
     * Only ever receives non-empty lists, so a missing key means the caller should use the static
     * table.
     */
    private val specsState = MutableStateFlow<Map<String, List<DetectedQuality>>>(emptyMap())
    val specsFlow: StateFlow<Map<String, List<DetectedQuality>>> = specsState.asStateFlow()
    private val namesState = MutableStateFlow<Set<String>>(emptySet())
    val namesFlow: StateFlow<Set<String>> = namesState.asStateFlow()

    data class DetectedQuality(
        val source: String,
        val displayName: String,
        val lxKey: String,
        val appQuality: String,
        val description: String,
        val fileSizeBytes: Long,
        val fileSizeText: String
    )

    private data class QualitySpec(
        val displayName: String,
        val lxKey: String,
        val description: String
    )

    private data class ServerSpec(
        val appQuality: String,
        val displayName: String,
        val description: String
    )

    val sourceKeys = listOf("wy", "tx", "kw", "kg")

    /**
     * Allowed tiers per source. getSpecsForSource keeps a spec only if its lxKey is also listed
     * here. For example, "hires" is listed for "wy", but defaultSpecs has no "hires" entry, so
     * that tier is never probed.
     */
    val lxQualityKeys = mapOf(
        "kg" to listOf("128k", "320k", "flac", "flac24bit", "hires", "atmos", "master"),
        "kw" to listOf("128k", "320k", "flac", "flac24bit", "hires"),
        "tx" to listOf("128k", "320k", "flac", "flac24bit", "hires", "atmos", "atmos_plus", "master"),
        "wy" to listOf("128k", "320k", "flac", "flac24bit", "hires", "atmos", "master"),
        "mg" to listOf("128k", "320k", "flac", "flac24bit", "hires")
    )

    private val defaultSpecs = listOf(
        QualitySpec("标准音质", "128k", "标准 MP3 128kbps"),
        QualitySpec("极高音质", "320k", "高品质 MP3 320kbps"),
        QualitySpec("无损音质", "flac", "FLAC 无损 16bit"),
        QualitySpec("Hi-Res音质", "flac24bit", "高解析度无损 24bit"),
        QualitySpec("高清环绕声", "atmos", "环绕声音效"),
        QualitySpec("超清母带", "master", "192kHz/24bit 母带")
    )

    private val qqSpecs = listOf(
        QualitySpec("标准品质", "128k", "标准 MP3 128kbps"),
        QualitySpec("HQ高品质", "320k", "高品质 MP3 320kbps"),
        QualitySpec("SQ无损品质", "flac", "FLAC 无损 16bit"),
        QualitySpec("Hi-Res无损", "flac24bit", "高解析度无损 24bit"),
        QualitySpec("臻品母带", "master", "192kHz/24bit 母带"),
        QualitySpec("臻品全景声", "atmos", "QQ 全景声音效"),
        QualitySpec("杜比全景声", "atmos_plus", "杜比全景声")
    )

    private val kuwoSpecs = listOf(
        QualitySpec("标准音质", "128k", "标准 MP3 128kbps"),
        QualitySpec("高品质", "320k", "高品质 MP3 320kbps"),
        QualitySpec("超品音质", "flac", "FLAC 无损 16bit"),
        QualitySpec("Hi-Res音质", "flac24bit", "高解析度无损 24bit")
    )

    private val kugouSpecs = listOf(
        QualitySpec("标准音质", "128k", "标准 MP3 128kbps"),
        QualitySpec("高品音质", "320k", "高品质 MP3 320kbps"),
        QualitySpec("无损音质", "flac", "FLAC 无损 16bit"),
        QualitySpec("Hi-Res音质", "flac24bit", "高解析度无损 24bit"),
        QualitySpec("黑胶音质", "master", "黑胶母带 192kHz/24bit"),
        QualitySpec("5.1/7.1环绕声", "atmos", "环绕声音效 5.1/7.1 声道")
    )

    private val miguSpecs = listOf(
        QualitySpec("标准音质", "128k", "标准 MP3 128kbps"),
        QualitySpec("高品质", "320k", "高品质 MP3 320kbps"),
        QualitySpec("无损音质", "flac", "FLAC 无损 16bit"),
        QualitySpec("Hi-Res音质", "flac24bit", "高解析度无损 24bit")
    )

    /**
     * A sourceKey missing from this map gets an empty spec list, and startPrefetch returns at once
     * for it.
     */
    private val specsBySource = mapOf(
        "wy" to defaultSpecs,
        "tx" to qqSpecs,
        "kw" to kuwoSpecs,
        "kg" to kugouSpecs,
        "mg" to miguSpecs
    )

    val sourceNames = mapOf(
        "wy" to "网易云音乐",
        "tx" to "QQ音乐",
        "kw" to "酷我音乐",
        "kg" to "酷狗音乐",
        "mg" to "咪咕音乐"
    )

    /**
     * Used only when no source is known. Its appQuality values are matched directly, with empty
     * source and lxKey.
     */
    private val serverSpecs = listOf(
        ServerSpec("standard", "标准音质", "MP3 128kbps"),
        ServerSpec("higher", "较高音质", "MP3 192kbps"),
        ServerSpec("exhigh", "极高音质", "MP3 320kbps"),
        ServerSpec("lossless", "无损音质", "FLAC 无损"),
        ServerSpec("hires", "Hi-Res无损", "高解析度无损 24bit"),
        ServerSpec("jyeffect", "高清环绕声", "Spatial Audio"),
        ServerSpec("sky", "沉浸环绕声", "Surround Audio"),
        ServerSpec("jymaster", "超清母带", "Master")
    )

    fun startPrefetch(source: String, sourceKey: String) {
        // A key with no spec table cannot produce results, so no job is started.
        if (sourceKey !in specsBySource) return
        val key = cacheKey(source, sourceKey)
        synchronized(pendingJobs) {
            // Checked under the lock so two callers cannot both launch for one key. A key that
            // already has cached results is never detected again.
            if (pendingJobs.containsKey(key) || specsState.value.containsKey(key)) return
            // The assignment happens while the lock is held. The job's finally must take the same
            // lock, so remove always runs after this put, even if the job finishes at once on an
            // IO thread.
            pendingJobs[key] = scope.launch {
                try {
                    val detected = detectQualities(source, sourceKey)
                    // An empty result leaves the key absent, so a later startPrefetch call tries
                    // again.
                    if (detected.isNotEmpty()) specsState.update { it + (key to detected) }
                } finally {
                    synchronized(pendingJobs) { pendingJobs.remove(key) }
                }
            }
        }
    }

    fun getQualitySpecs(source: String?, sourceKey: String?): List<DetectedQuality> {
        if (source == null || sourceKey == null) return emptyList()
        val key = cacheKey(source, sourceKey)
        // Cached detection wins. Otherwise the static specs are mapped with fileSizeBytes 0 and
        // empty size text.
        return specsState.value[key] ?: getSpecsForSource(sourceKey).map {
            DetectedQuality(sourceKey, it.displayName, it.lxKey, toServiceQuality(it.lxKey), it.description, 0L, "")
        }
    }

    fun findDisplayName(source: String?, sourceKey: String?, appQuality: String): String? {
        // 没有数据源时按服务端音质表查找
        val qualities = if (source != null && sourceKey != null) getQualitySpecs(source, sourceKey) else defaultQualities()
        // The first tier whose appQuality matches supplies the name. No match gives null.
        return qualities.find { it.appQuality == appQuality }?.displayName
    }

    fun defaultQualities(): List<DetectedQuality> = serverSpecs.map {
        DetectedQuality("", it.displayName, "", it.appQuality, it.description, 0L, "")
    }

    /**
     * For example, source "p1" with sourceKey "kg" gives "p1#kg".
     */
    private fun cacheKey(source: String, sourceKey: String): String = "$source#$sourceKey"

    private suspend fun detectQualities(source: String, sourceKey: String): List<DetectedQuality> {
        // An unknown plugin gives an empty list, so nothing is cached and a retry stays possible.
        val plugin = PluginRepository.findPlugin(source) ?: return emptyList()
        val testSongs = searchTracks(plugin, sourceKey)
        if (testSongs.isEmpty()) {
            Log.w("PluginQualityDetector", "音质检测: $sourceKey 无测试歌曲，保留静态表")
            return emptyList()
        }

        val results = mutableListOf<DetectedQuality>()
        for (spec in getSpecsForSource(sourceKey)) {
            // A tier is skipped when none of the test songs gives an HTTP URL for it.
            val tierUrl = probeSource(plugin, testSongs, spec.lxKey) ?: continue
            // Size lookup is capped at 6 seconds. A timeout or null result becomes 0L, which keeps
            // the tier but leaves its size text empty.
            val size = withTimeoutOrNull(6_000) {
                SourceSizeTask(tierUrl).run() as Long?
            } ?: 0L
            results.add(
                DetectedQuality(
                    source = sourceKey,
                    displayName = spec.displayName,
                    lxKey = spec.lxKey,
                    appQuality = toServiceQuality(spec.lxKey),
                    description = spec.description,
                    fileSizeBytes = size,
                    fileSizeText = when {
                        size <= 0L -> ""
                        // Example: 3,500,000 bytes is below 1 GiB but at least 1,048,576, so the
                        // MB branch prints 3,500,000 / 1024 / 1024 ≈ "3.3 MB".
                        size >= 1024L * 1024L * 1024L -> String.format("%.2f GB", size / 1024f / 1024f / 1024f)
                        size >= 1024L * 1024L -> String.format("%.1f MB", size / 1024f / 1024f)
                        else -> String.format("%.0f KB", size / 1024f)
                    }
                )
            )
        }
        Log.d("PluginQualityDetector", "音质检测完成: source=$sourceKey, ${results.size} 档可选")
        return results
    }

    /**
     * Order follows the spec list in specsBySource, not lxQualityKeys. A source missing from
     * either map gives an empty list.
     */
    private fun getSpecsForSource(source: String) = lxQualityKeys[source]
        ?.let { allowed -> specsBySource[source]?.filter { it.lxKey in allowed } }
        ?: emptyList()

    private suspend fun searchTracks(plugin: PluginSource, source: String): List<PluginSong> {
        // Picks the option whose lxKey equals the source key, or null when none matches.
        val option = PluginSourceOption.OptionFactory.buildOptions(plugin).firstOrNull { it.lxKey == source }
        return try {
            // The whole search is capped at 10 seconds. Both a timeout and a thrown exception end
            // in an empty list.
            withTimeoutOrNull(10_000) {
                // lx-format plugins with a matching option use testSearch. Other plugins list all
                // songs and filter by source, where an empty source matches every song.
                if (plugin.getFormat() == "lx" && option?.lxKey != null)
                    plugin.testSearch(option)
                else
                    plugin.fetchSongs().filter { it.source == source || source.isEmpty() }
            } ?: emptyList()
        } catch (e: Exception) {
            Log.w("PluginQualityDetector", "音质检测搜索失败: source=$source, ${e.message}")
            emptyList()
        }
    }

    /**
     * Tries songs in order and returns the first HTTP URL. Each song gets 8 seconds, and timeouts
     * or exceptions count as a miss.
     */
    private suspend fun probeSource(plugin: PluginSource, songs: List<PluginSong>, quality: String): PlayableUrl? {
        for (song in songs) {
            val url = try {
                withTimeoutOrNull(8_000) { plugin.fetchPlayableUrl(song, quality) }
            } catch (e: Exception) {
                null
            }
            if (url != null && url.url.isHttpUrl()) return url
        }
        return null
    }

    fun openConnection(
        urlString: String,
        method: String,
        headers: Map<String, String>,
        range: String?
    ): HttpURLConnection {
        // A malformed string throws MalformedURLException here.
        val url = URL(urlString)
        // The cast only succeeds for http or https URLs. No connection is made yet, and the caller
        // must connect and later disconnect.
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.connectTimeout = 4_000
        conn.readTimeout = 4_000
        conn.instanceFollowRedirects = true
        headers.forEach { (k, v) -> conn.setRequestProperty(k, v) }
        // A null range sends no Range header.
        range?.let { conn.setRequestProperty("Range", it) }
        // Set after the caller's headers, so it replaces any User-Agent passed in headers.
        conn.setRequestProperty("User-Agent",
            "Mozilla/5.0 (Linux; Android) AppleWebKit/537.36")
        return conn
    }

}
