/*
 * Converts plugin songs into playable media items and resolves their lyrics and audio URLs.
 * buildPlayable packs the plugin id, the song's source and its raw JSON into a plugin URI.
 * parseSongUri reads them back, finds the plugin and rebuilds a PluginSong, and resolveLyrics and
 * resolveAudioUrl both start from that parse. computeSongKey supplies both the media item key and
 * part of the lyrics cache key. The process-wide caches are read and written inside
 * synchronized(this).
 */
package app.plugin

import android.net.Uri
import android.os.SystemClock
import android.util.Log
import app.lx.LxSourceLyric
import app.music.entity.SongEntity
import app.music.util.toMediaItem
import app.settings.SourceSwitchSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

/**
 * 插件歌曲的公开入口。
 *
 * 用法：
 *   if (PluginMedia.isPluginUri(uri)) {
 *       val parsed = PluginMedia.parseSongUri(uri)
 *       val playUrl = PluginMedia.resolveAudioUrl(uri, quality)
 *       val lyric  = PluginMedia.resolveLyrics(uri)
 *   }
 */
object PluginMedia {

    /** 进程级内存缓存 */
    private val songSourceCache = LinkedHashMap<String, CacheEntry>()
    /**
     * Keyed by plugin id plus song key; insertion order lets resolveLyrics evict the oldest entry
     * first.
     */
    private val lyricsCache = LinkedHashMap<String, PluginLyric>()

    /**
     * 从插件当前 sourceMeta 读字段。LinkedHashMap 需要同步访问，读写都持有本对象的锁。
     */
    fun getSourceMeta(pluginId: String): Map<String, String> {
        // An empty or unknown id yields an empty map.
        if (pluginId.isEmpty()) return emptyMap()
        return synchronized(this) { sourceMetaCache[pluginId] } ?: emptyMap()
    }

    private val sourceMetaCache = LinkedHashMap<String, Map<String, String>>()

    /** 参与歌曲 key 计算的原始 JSON 字段 */
    private val songIdFields = listOf("hash", "fileHash", "str_media_mid", "song_id", "copyright_id")

    /**
     * 判断 uri 是否由插件系统生成
     */
    fun isPluginUri(uri: Uri?): Boolean = uri?.scheme == "plugin"

    /**
     * 从 Uri 提取 (source, songInfo)，供播放 / 歌词 / URL 复用
     */
    fun parseSongUri(uri: Uri?): Pair<PluginSource, PluginSong>? {
        // Null when the scheme is not plugin or the song parameter is missing; a missing source
        // becomes empty, and an empty pluginId counts as absent.
        if (!isPluginUri(uri)) return null
        val songJson = uri?.getQueryParameter("song") ?: return null
        val sourceId = uri.getQueryParameter("source") ?: ""
        val pluginId = uri.getQueryParameter("pluginId")
            ?.takeIf { it.isNotEmpty() }
        
        // 优先用 pluginId 精确定位，回退到 sourceId 搜索
        val source = pluginId?.let { PluginRepository.findPlugin(it) }
            ?: SourceSwitcher.findSource(sourceId, "")
            ?: return null

        // Falls back from the URI's source to the plugin's first platform, then to the empty
        // string.
        val initialSource = sourceId.ifEmpty { source.platforms.firstOrNull().orEmpty() }
        val song = parseSongLite(songJson, initialSource) ?: return null
        return Pair(source, song)
    }

    /** 解析歌曲 JSON，各字段按常见别名依次回退；JSON 无效或为空时返回 null */
    private fun parseSongLite(songJson: String, source: String): PluginSong? {
        // Malformed JSON and {} both give null. Each field takes the first non-blank alias, e.g.
        // {"name":"A","singer":"B"} yields title A and artist B.
        val json = runCatching { JSONObject(songJson).takeIf { it.length() > 0 } }.getOrNull() ?: return null
        val title = json.optString("title", "").ifBlank { json.optString("name", "") }
        val artist = json.optString("artist", "").ifBlank { json.optString("singer", "") }
        val album = json.optString("album", "").ifBlank { json.optString("album_name", "") }
        val albumId = json.optString("albumId", "").ifBlank { json.optString("album_id", "") }
        val id = json.optString("id", "")
            .ifBlank { json.optString("songmid", "") }
            .ifBlank { json.optString("hash", "") }
        val duration = json.optString("duration", "").ifBlank { json.optString("interval", "") }
        val cover = json.optString("img", "").ifBlank { json.optString("coverImgUrl", "") }
        return PluginSong(title, artist, album, albumId, id, source, duration, cover, songJson)
    }

    /** 由 pluginId 与歌曲字段算出的 64 位 FNV-1a 式散列（逐字符） */
    fun computeSongKey(pluginId: String, song: PluginSong): Long {
        val json = runCatching { JSONObject(song.raw) }.getOrNull()
        // Always five colon-joined segments, so unparsable raw JSON contributes "::::" instead of
        // failing.
        val ids = songIdFields.joinToString(":") { json?.optString(it, "").orEmpty() }
        // Changing this layout or the field list changes every key, including keys already stored
        // in media items and in the lyrics cache.
        val text = "$pluginId|${song.source}|${song.songId}|$ids|${song.name}|${song.singer}"
        var hash = -3750763027872208955L
        for (ch in text) {
            // Long multiplication wraps on overflow, so keys may be negative but stay
            // deterministic.
            hash = (hash xor ch.code.toLong()) * 1099511628211L
        }
        return hash
    }

    // 歌曲 key 带 pluginId 前缀，同一首歌在不同插件下各自独立。
    fun buildPlayable(pluginId: String, song: PluginSong) =
        SongEntity(
            1,
            computeSongKey(pluginId, song),
            song.name,
            song.singer,
            song.albumName,
            0L,
            song.coverUrl,
            parseDuration(song.duration),
            Uri.Builder()
                .scheme("plugin")
                .authority("music")
                .appendQueryParameter("pluginId", pluginId)
                .appendQueryParameter("source", song.source)
                .appendQueryParameter("song", song.raw)
                .build()
                .toString(),
            "", "", 0L, 7168,
        ).toMediaItem()

    // 纯数字小于 100000 视为秒，否则视为毫秒；也支持 mm:ss，解析失败为 0
    private fun parseDuration(s: String): Long {
        // Examples: "240" gives 240000, "240000" stays 240000, "3:45" gives 225000, while
        // "1:02:03" or "abc" give 0.
        val n = s.toLongOrNull()
        if (n != null) return if (n < 100_000) n * 1000 else n
        return s.split(":").let {
            runCatching {
                if (it.size == 2) (it[0].toLong() * 60 + it[1].toLong()) * 1000 else 0L
            }.getOrDefault(0L)
        }
    }

    /** 从通道里最多取两份歌词，返回第一份非空且不只是元信息行的 */
    suspend fun pickFirstValidLyrics(channel: Channel<PluginLyric>): PluginLyric {
        // Each receive suspends until a value arrives; if fewer than two are ever sent, only the
        // caller's timeout ends the wait.
        repeat(2) {
            val lyric = channel.receive()
            if (!lyric.lyric.isBlank() && !LxSourceLyric.isMetadataOnly(lyric.lyric)) return lyric
        }
        return PluginLyric()
    }

    /**
     * 解析插件歌词，返回 PluginLyric。先查缓存，未命中时两路并发获取，
     * 6 秒内取第一份有效歌词，非空结果写入缓存（最多 64 条）。
     */
    suspend fun resolveLyrics(uri: Uri): PluginLyric {
        // An unparsable URI throws PluginException instead of returning empty lyrics.
        val (source, song) = parseSongUri(uri) ?: throw PluginException("插件歌词信息缺失")
        // Uses the id of the plugin actually found, which can differ from the URI's pluginId after
        // the fallback lookup.
        val cacheKey = "${source.id}#${computeSongKey(source.id, song)}"
        synchronized(this) { lyricsCache[cacheKey] }?.let { return it }

        // SupervisorJob stops one failing fetch from cancelling the other; the finally block
        // cancels this scope, so the slower fetch is stopped once a result or the timeout arrives.
        val outerScope = CoroutineScope(
            Dispatchers.IO +
                    SupervisorJob()
        )
        val t0 = SystemClock.elapsedRealtime()
        return try {
            // Capacity 2 lets both fetchers send without suspending after the reader has finished.
            val ch = Channel<PluginLyric>(2)

            // 歌词双路并发：6 秒内谁先拿到有效歌词谁赢
            val song0 = song
            val source0 = source
            val ch0 = ch
            outerScope.launch {
                try {
                    // A blank result or a thrown error sends nothing, so this path then adds no
                    // value to the channel.
                    val lyric = PluginEngine.getLyric(source0, song0)
                    if (!lyric.isBlank() && !ch0.isClosedForSend) ch0.send(lyric)
                } catch (_: Throwable) {}
            }
            outerScope.launch {
                try {
                    val fallback = fallbackLyricBySong(source0, song0)
                    if (!fallback.isBlank() && !ch0.isClosedForSend)
                        ch0.send(fallback)
                } catch (_: Throwable) {}
            }

            // The 6 seconds cover both receives; on timeout the result is an empty PluginLyric.
            val result = withTimeoutOrNull(6_000L) {
                pickFirstValidLyrics(ch)
            } ?: PluginLyric()
            val detail = if (result.isBlank()) "无结果"
            else "取到 ${result.lyric.lineSequence().count()} 行"
            Log.d("PluginMedia", "歌词「${song.name}」${SystemClock.elapsedRealtime() - t0}ms，$detail")
            // Empty results are not cached, so the next call for this song retries both paths.
            if (!result.isBlank()) {
                synchronized(this) {
                    // The first key is the oldest insertion, which caps the cache at 64 entries.
                    if (lyricsCache.size >= 64) lyricsCache.remove(lyricsCache.keys.first())
                    lyricsCache[cacheKey] = result
                }
            }
            result
        } finally {
            outerScope.cancel()
        }
    }

    /**
     * 解析真实可播放 URL
     *
     * 切源开关：
     *   - 关：直接走 [PluginEngine.getMediaSourceForQuality]
     *   - 开：走 [SourceSwitcher.resolveWithFallback]，取不到时抛异常
     */
    suspend fun resolveAudioUrl(uri: Uri, quality: String): PlayableUrl {
        val (source, song) = parseSongUri(uri) ?: throw PluginException("插件歌曲信息缺失")
        val switchOn = SourceSwitchSettings.INSTANCE.enabled

        // With switching off, engine errors reach the caller unchanged; with it on, a null from
        // SourceSwitcher becomes a PluginException.
        return if (!switchOn) {
            // 切源关：只向当前插件取地址
            PluginEngine.getMediaSourceForQuality(source, song, quality)
        } else {
            // 切源开：交给 SourceSwitcher 换源
            SourceSwitcher.resolveWithFallback(source, song, quality)
                ?: throw PluginException("换源也没能取到地址，换一首或稍后再试")
        }
    }

    /** 不经插件，按歌曲自带的 lx 源取歌词；取不到时为空歌词 */
    private suspend fun fallbackLyricBySong(source: PluginSource, song: PluginSong): PluginLyric {
        // Returns the first value sent on this channel; receive suspends until one arrives or the
        // caller cancels.
        val channel = Channel<PluginLyric>(1)
        lyricLookup(channel, song)
        return channel.receive()
    }

    class CacheEntry(
        val value: String?,
        val meta: Map<String, String>,
        val timestamp: Long,
    )
}
