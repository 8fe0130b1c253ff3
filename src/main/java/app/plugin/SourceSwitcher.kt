/*
 * Finds a playable audio address for a song when its own plugin cannot supply one, and re-finds a
 * saved song among the enabled plugins. resolveUrl races the original plugin against lx plugins
 * for the same platform within 4s, then falls back to resolveWithFallback. That method tries a
 * bound plugin, then races the enabled strategies within a fresh 3s window. Every attempt ends in
 * tryResolve, which checks the time left, resolves the address and probes it. raceSources runs
 * attempts concurrently and returns the first non-null address. UrlCache lets one round reuse
 * per-platform search results.
 */
package app.plugin

import android.os.SystemClock
import android.util.Log
import app.lx.LxSourceSearch
import app.music.entity.SongEntity
import app.plugin.SwitchPrefs as SourceSwitchSettings
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import androidx.media3.common.MediaItem as MatchedSource
import app.plugin.PluginSource as TrackInfo
import app.plugin.PluginSong as SearchQuery
import app.plugin.MusicSources as Sources
import com.blankj.utilcode.util.ToastUtils.showShort

/** 播放遇阻时换源：音质降档、换插件/换平台重搜，只记日志（降档可选提示）。
 *  起播限时 4s，换源兜底限时 3s。 */
object SourceSwitcher {

    /** 音质档位，从低到高。 */
    private val qualityTiers = listOf("128k", "320k", "flac", "flac24bit", "hires", "atmos", "atmos_plus", "master")

    /** 音质降档：按原源支持的档位，从请求档位往下逐档尝试；设置为只降到 128k 时只试 128k。 */
    private suspend fun tryLowerQuality(track: TrackInfo, query: SearchQuery, quality: String,
                                        deadline: Long): PlayableUrl? {
        // With the 128k-only setting the list is just 128k, or empty when 128k was already
        // requested.
        val tiers = if (SourceSwitchSettings.to128kSetting) {
            listOf("128k").filter { it != quality }
        } else {
            // Platforms with no known quality list are treated as supporting every tier.
            val allowed = QualityDetector.lxQualityKeys[query.source] ?: qualityTiers
            val available = qualityTiers.filter { it in allowed || it == quality }
            val i = available.indexOf(quality)
            // Example: requested flac with available [128k, 320k, flac] gives index 2, then [128k,
            // 320k], tried as 320k then 128k. A request outside the tier list tries every
            // available tier, highest first.
            if (i < 0) available.reversed() else available.take(i).reversed()
        }
        for (tier in tiers) {
            val hit = tryResolve(track, query, tier, deadline) ?: continue
            // The cast allows a plain map lookup; a missing label falls back to the raw tier key.
            if (SourceSwitchSettings.notifySetting) showShort("音质降档，已用 ${(QualityOptions.qualityLabels as Map<*, *>)[tier] ?: tier} 播放")
            return hit
        }
        return null
    }

    /** 搜"歌名 + 歌手"，为空白时只用歌名。 */
    private fun buildSearchKey(q: SearchQuery): String {
        // Trimming drops the trailing space when the singer is empty.
        val s = "${q.name} ${q.singer}".trim()
        return s.ifBlank { q.name }
    }

    /** 同一首歌判定：标题归一化后相同 + 歌手兼容 + 时长差 ≤30s。 */
    private fun isSameSong(a: SearchQuery, b: SearchQuery): Boolean {
        val na = normalizeName(a.name)
        // A title that normalizes to nothing never matches.
        if (na.isEmpty() || normalizeName(b.name) != na) return false
        // 歌手必须对上或互相包含；一方没歌手就放行。
        val sa = normalizeName(a.singer); val sb = normalizeName(b.singer)
        // An empty singer passes on either side: an empty sb is contained in any sa. Example: "Jay
        // Chou" and "jaychou feat x" match because "jaychou" is contained in the other.
        if (sa.isNotEmpty() && !sb.contains(sa) && !sa.contains(sb)) return false
        val da = parseDuration(a.duration); val db = parseDuration(b.duration)
        // Durations are in seconds here, so 183 and 200 match (diff 17). An unknown duration (0)
        // skips the check.
        return da <= 0 || db <= 0 || Math.abs(da - db) <= 30
    }

    private fun normalizeName(s: String): String =
        s.lowercase(Locale.ROOT).filter { it.isLetterOrDigit() }

    /** 时长解析："183000"（秒或毫秒）或 "3:03"（分:秒）。解析不了回 0（跳过校验）。 */
    private fun parseDuration(s: String): Long {
        // Plain numbers of 100000 or more are read as milliseconds: "183000" gives 183, and "183"
        // stays 183.
        s.toLongOrNull()?.let { return if (it >= 100000) it / 1000 else it }
        val parts = s.split(":")
        if (parts.size == 2) {
            // "3:03" gives 183. A bad minute part gives 0, and a bad second part counts as 0
            // seconds.
            return (parts[0].toLongOrNull() ?: return 0) * 60L + (parts[1].toLongOrNull() ?: 0)
        }
        return 0
    }

    /** 按源 id 找插件：排除 excludeId，优先用绑定的插件，否则找第一个支持该源的 lx 插件。 */
    fun findSource(sourceId: String, excludeId: String): TrackInfo? {
        if (sourceId.isEmpty()) return null
        val pool = PluginRepository.enabledPlugins.filter { it.id != excludeId }
        val boundId = SourceSwitchSettings.getBindingFor(sourceId)
        // A bound plugin wins regardless of its format, as long as it is enabled and not excluded.
        pool.firstOrNull { it.id == boundId }?.let { return it }
        return pool.firstOrNull { it.format == "lx" && sourceId in it.platforms.map { p -> Sources.normalizeSource(p) } }
    }

    /** 距限时还剩多少 ms（0 说明时间到了）。 */
    fun remainingDelay(deadline: Long): Long =
        (deadline - SystemClock.elapsedRealtime()).coerceAtLeast(0L)

    /** 按源缓存搜索结果：同一轮换源里同一个源只搜一次。 */
    private class UrlCache {
        // Keyed by source only.
        private val cache = ConcurrentHashMap<String, List<SearchQuery>>()
        suspend fun getOrFetch(sourceId: String, key: String): List<SearchQuery> {
            // The lookup ignores key, so a cache must serve a single search key. Both callers
            // create a fresh cache for each round.
            cache[sourceId]?.let { return it }
            // Asks for up to 10 results.
            val list = LxSourceSearch.searchSongs(sourceId, key, 10)
            cache[sourceId] = list
            return list
        }
    }

    /** 在某个插件里搜候选并做身份匹配。返回匹配到的候选，或 null。
     *  lx 插件走按源缓存的搜索，其它插件走插件自身的搜索。 */
    private suspend fun matchFromSource(track: TrackInfo, query: SearchQuery,
                                        key: String, cache: UrlCache): SearchQuery? {
        val supported = track.platforms.map { Sources.normalizeSource(it) }
        // The query's own platform is preferred when the plugin supports it; otherwise the
        // plugin's first supported platform is used.
        val sourceId = supported.firstOrNull { it == query.source } ?: Sources.firstSupportedSource(track)

        if (track.format == "lx") {
            // An lx plugin with no usable platform cannot be searched.
            sourceId ?: return null
            val hits = cache.getOrFetch(sourceId, key)
            return hits.firstOrNull { isSameSong(query, it) }
        }

        // 只搜第一页；搜索失败按无结果处理。
        val hits = runCatching { PluginEngine.searchMusic(track, key, 1, "music") }.getOrDefault(emptyList())
        return hits.firstOrNull { isSameSong(query, it) }
    }

    /** 起播解析：开启换源时，原插件与支持同一源的 lx 插件并发竞速（限时 4s），
     *  都不行再走 [resolveWithFallback]；未开启时直接用原插件解析。 */
    suspend fun resolveUrl(track: TrackInfo, query: SearchQuery, quality: String): PlayableUrl? {
        // With switching disabled, exceptions from plain resolution become null.
        if (!SourceSwitchSettings.enabled2) {
            return runCatching { PluginEngine.getMediaSourceForQuality(track, query, quality) }.getOrNull()
        }
        val t0 = SystemClock.elapsedRealtime()
        val deadline = 4000L + t0
        // Maps the caller's quality names onto tier keys; any other name, including a tier key
        // itself, becomes flac24bit.
        val tier = when (quality) {
            "lossless" -> "flac"
            "exhigh" -> "320k"
            "higher" -> "320k"
            "standard" -> "128k"
            else -> "flac24bit"
        }
        val sourceKey = Sources.normalizeSource(query.source)
        val others = PluginRepository.enabledPlugins
            .filter { it.id != track.id && it.format == "lx" }
            .filter { p -> p.platforms.any { Sources.normalizeSource(it) == sourceKey } }
        // The original plugin always comes first; a count of 1 races only it, and more than 6 is
        // clamped to 6.
        val plugins = (listOf(track) + others).take(SourceSwitchSettings.parallelCount.coerceIn(1, 6))
        val hit = raceSources(plugins, deadline) { tryResolve(it, query, tier, deadline) }
        if (hit != null) {
            Log.d("SourceSwitcher", "起播「${query.name}」用时 ${SystemClock.elapsedRealtime() - t0}ms （${plugins.size} 个插件并发）")
            return hit
        }
        return resolveWithFallback(track, query, quality)
    }

    /** 换源兜底：先试给该源绑定的插件，再按设置的策略顺序并发竞速（限时 3s）。 */
    suspend fun resolveWithFallback(track: TrackInfo, query: SearchQuery, quality: String): PlayableUrl? {
        if (!SourceSwitchSettings.enabled2) return null
        val t0 = SystemClock.elapsedRealtime()
        // The 3s window starts now and does not depend on any earlier resolveUrl deadline.
        val deadline = 3000L + t0
        val tier = when (quality) {
            "lossless" -> "flac"
            "exhigh" -> "320k"
            "higher" -> "320k"
            "standard" -> "128k"
            else -> "flac24bit"
        }
        val cache = UrlCache()
        var resolved: PlayableUrl? = null

        val boundId = SourceSwitchSettings.getBindingFor(query.source)
        // A binding to the original plugin, or to a disabled plugin, is ignored.
        val bound = if (boundId.isNotEmpty() && boundId != track.id) {
            PluginRepository.findPlugin(boundId)?.takeIf { it.isEnabled }
        } else {
            null
        }
        if (bound != null) resolved = tryResolve(bound, query, tier, deadline)

        // 其余策略并发竞速，谁先拿到可用地址谁赢。
        if (resolved == null) {
            // Strategies whose setting is off, and unknown names, are dropped; an empty list makes
            // the race return null at once.
            val strategies = SourceSwitchSettings.getStrategyOrder().filter { s -> when (s) {
                "quality" -> SourceSwitchSettings.to128kSetting ||
                        SourceSwitchSettings.stepDownQualitySetting
                "platform" -> SourceSwitchSettings.crossPlatformSetting
                "script" -> SourceSwitchSettings.crossScriptSetting
                else -> false } }
            resolved = raceSources(strategies, deadline) { strategy ->
                when (strategy) {
                    // 1) 降音质 2) 在其它插件里重搜同一首 3) 原插件整链重试。
                    "quality" -> tryLowerQuality(track, query, tier, deadline)
                    "platform" -> {
                        var hit: PlayableUrl? = null
                        // Inside this one strategy, plugins are searched one after another and
                        // share the round's search cache.
                        for (src in PluginRepository.enabledPlugins) {
                            if (src.id == track.id) continue
                            val twin = matchFromSource(src, query, buildSearchKey(query), cache) ?: continue
                            // Resolves the matched candidate, so that plugin's own song data is
                            // used, not the original query.
                            hit = tryResolve(src, twin, tier, deadline)
                            if (hit != null) break
                        }
                        hit
                    }
                    "script" -> tryResolve(track, query, tier, deadline)
                    else -> null
                }
            }
        }

        val elapsed = SystemClock.elapsedRealtime() - t0
        // The query string is cut off before logging.
        Log.d("SourceSwitcher", "换源「${query.name}」用时 ${elapsed}ms " + (if (resolved != null) "→ ${resolved.url.substringBefore('?')}" else "全部策略无果"))
        return resolved
    }

    private suspend fun tryResolve(track: TrackInfo, q: SearchQuery, quality: String,
                                   deadlineElapsed: Long): PlayableUrl? {
        // 先判限时再发请求：单次最多给 3s，不足 1s 就不试了。
        val remaining = remainingDelay(deadlineElapsed).coerceAtMost(3000L)
        if (remaining < 1000) return null
        val t0 = SystemClock.elapsedRealtime()
        val got = runCatching {
            PluginEngine.resolveMediaSource(track, q, quality, remaining)
        }.getOrNull()?.takeIf { JsonFields.isHttpUrl(it.url) }
        if (got == null) {
            Log.d("SourceSwitcher", "解析 ${track.name}/${q.source}/$quality 失败 ${SystemClock.elapsedRealtime() - t0}ms")
            return null
        }

        // 解析出的地址再探测一下是否真的可播。
        val budget = remainingDelay(deadlineElapsed)
        val alive = when {
            // Under 300ms left, the address is returned without probing.
            budget < 300 -> true   // 剩余时间太少就不探测，直接交给播放器
            budget <= 0 -> true
            else -> withContext(Dispatchers.IO) {
                // The probe gets at most 900ms and the expected length in seconds.
                LxHttpProbe.probePlayUrl(got.url, got.headers,
                    budget.coerceAtMost(900).toInt(), parseDuration(q.duration))
            }
        }
        if (alive) {
            val elapsed = SystemClock.elapsedRealtime() - t0
            Log.d("SourceSwitcher", "解析 ${track.name}/${q.source}/$quality 成功 ${elapsed}ms")
            return got
        }
        val dbgUrl = got.url.substringBefore('?')
        Log.w("SourceSwitcher", "丢弃 ${track.name}/${q.source}/$quality 不可信的地址 $dbgUrl")
        return null
    }

    /** 多源竞速：第一个拿到结果的赢。返回 null = 全部无果或超时。 */
    private suspend fun <T> raceSources(sources: List<T>, deadlineElapsed: Long,
                                        resolve: suspend CoroutineScope.(T) -> PlayableUrl?): PlayableUrl? {
        if (sources.isEmpty()) return null
        // 独立的子作用域，竞速结束后连同未完成的尝试一起取消。
        val scope = CoroutineScope(coroutineContext + SupervisorJob())
        // Unlimited capacity means late senders never block after the race is decided.
        val winner = Channel<PlayableUrl?>(Channel.UNLIMITED)
        val finished = AtomicInteger(0)
        return try {
            sources.forEachIndexed { _, src ->
                scope.launch {
                    val r = runCatching { resolve(src) }.getOrNull()
                    // 有结果就报；全部失败时由最后一个报 null。
                    if (r != null || finished.incrementAndGet() == sources.size) winner.send(r)
                }
            }
            // Running out of time yields null; otherwise the first value sent wins.
            withTimeoutOrNull(remainingDelay(deadlineElapsed)) {
                winner.receive()
            }
        } finally {
            // Cancels attempts still running, whether the race was won, timed out or failed.
            scope.cancel()
        }
    }

    /** 按歌名+歌手在已启用插件里逐个找同一首可播的歌。
     *  找到返回可播音源，否则 null。 */
    suspend fun rematch(d: SongEntity): MatchedSource? {
        // Source and ids are left empty, so matchFromSource searches each plugin's default
        // platform.
        val query = SearchQuery(d.title, d.artist, d.album, "", "", "", d.duration.toString(), "", "")
        val key = buildSearchKey(query)
        if (key.isBlank()) return null
        // 同一个源的搜索结果在各插件间共用。
        val cache = UrlCache()
        // The first plugin with an identity match wins; no address is resolved or probed here.
        for (src in PluginRepository.enabledPlugins) {
            val hit = matchFromSource(src, query, key, cache) ?: continue
            val playable = PluginMedia.buildPlayable(src.id, hit)
            Log.d("SourceSwitcher", "重新匹配 ${query.name} → ${src.name}")
            return playable
        }
        return null
    }
}
