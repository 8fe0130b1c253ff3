/*
 * Loads plugin scripts, sends calls to them and turns their replies into songs, lyrics and
 * playable URLs. A public request (getLyric, resolveMediaSource, searchMusic) goes to dispatchLx
 * for "lx" format plugins and to callPlugin for the rest. Both first call loadPlugin, then run an
 * action on Dispatchers.IO. The shared maps cache, loadedHashes and loadMutexes are keyed by
 * plugin id. obtainCache, resetResource and mutex creation change them while holding lock, so
 * evicting a host also forgets its loaded hash and its mutex.
 */
package app.plugin

import android.util.Log
import app.jsbridge.DispatchTask
import app.jsbridge.PluginHost
import app.lx.SourceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONArray as JsonArray
import org.json.JSONObject as JsonObject
import app.plugin.JsonFields.URL_KEYS
import app.plugin.JsonFields.firstStringField
import app.plugin.JsonFields.isHttpUrl
import kotlinx.coroutines.CoroutineScope
object PluginEngine {
    /**
     * Monitor held by obtainCache, resetResource and loadPlugin while they change the three maps
     * below.
     */
    @JvmField
    val lock = Any()
    /**
     * Eviction starts once the cache holds this many hosts, but only idle hosts are evicted, so
     * the cache can grow past it.
     */
    private const val MAX_CACHED = 6
    /**
     * Insertion order serves as recency: obtainCache re-inserts on each hit, so the first entry is
     * the least recently obtained.
     */
    @JvmField
    val cache = LinkedHashMap<String, PluginHost>()
    /**
     * Plugin id mapped to the user-variable JSON text it was last loaded with; a matching entry
     * lets loadPlugin skip loading.
     */
    @JvmField
    val loadedHashes = HashMap<String, String>()
    /**
     * One Mutex per plugin id, so that concurrent loads of the same plugin run one at a time.
     */
    @JvmField
    val loadMutexes = HashMap<String, Mutex>()

    // Returns the cached host (moved to most recent) or creates one, evicting idle hosts beyond the limit.
    @JvmStatic
    fun obtainCache(pluginId: String): PluginHost = synchronized(lock) {
        val existing = cache[pluginId]
        if (existing != null) {
            // Removing and re-adding moves the entry to the end of the LinkedHashMap's order.
            cache.remove(pluginId)
            cache[pluginId] = existing
            return@synchronized existing
        }
        // Example: six hosts, of which the oldest idle one is third; it is removed, size drops to
        // 5, and the new host brings it back to 6. If every host has active calls, the loop breaks
        // and the cache grows to 7.
        while (cache.size >= MAX_CACHED) {
            val victim = cache.entries.firstOrNull { (_, host) -> host.activeCalls.get() <= 0 } ?: break
            val id = victim.key
            val host = cache.remove(id)
            if (host != null) {
                val executor = host.executor
                // getAndSet makes the submit-and-shutdown step run at most once per host, even if
                // the host was already invalidated elsewhere.
                if (!host.invalidated.getAndSet(true)) {
                    executor.submit(DispatchTask(0, host))
                    executor.shutdown()
                }
            }
            // Dropping the hash forces the next loadPlugin for this id to load the script into a
            // fresh host.
            loadedHashes.remove(id)
            loadMutexes.remove(id)
        }
        val host = PluginHost(pluginId)
        cache[pluginId] = host
        host
    }

    // First value among the keys that is not an object and, trimmed, is neither empty, "null" nor "0".
    fun pickField(json: JsonObject, vararg keys: String): String? {
        for (key in keys) {
            val value = json.opt(key)
            // A JSONObject.NULL value prints as "null" and is skipped, as is the number 0. Arrays
            // are not excluded, so they are returned as their JSON text.
            if (value != null && value !is JsonObject) {
                val text = value.toString().trim()
                if (text.isNotEmpty() && text != "null" && text != "0") {
                    return text
                }
            }
        }
        return null
    }

    @JvmStatic
    fun resetResource(pluginId: String): String? = synchronized(lock) {
        // Returns the forgotten hash, or null. The next loadPlugin for this id then runs the
        // script again.
        loadedHashes.remove(pluginId)
    }

    // Builds the request payload sent to lx format plugins.
    fun buildRequest(action: String, type: String?, track: PluginSong): String {
        val request = JsonObject()
        request.put("source", track.source)
        request.put("action", action)
        val info = JsonObject()
        // The same value goes under both "type" and "quality".
        if (type != null) {
            info.put("type", type)
            info.put("quality", type)
        }
        val raw = track.raw
        // If raw is not valid JSON, musicInfo stays empty and gets no rawData or types.
        val parsed = runCatching { JsonObject(raw) }.getOrNull()
        val musicInfo: JsonObject
        if (parsed == null) {
            musicInfo = JsonObject()
        } else {
            val source = parsed.optString("source", "")
            musicInfo = JsonObject()
            for (key in parsed.keys().asSequence().toList()) {
                val value = parsed.opt(key) ?: continue
                // Keys are renamed through SourceProvider.fieldAliases and unmapped keys keep
                // their name; if two keys map to one alias, the later one wins.
                musicInfo.put(SourceProvider.fieldAliases[key] ?: key, value)
            }
            musicInfo.put("source", source)
            // rawData is a second parse of raw, so it keeps the original key names rather than the
            // aliased ones, plus the source and a fallback marker.
            val rawData = JsonObject(raw)
            rawData.put("source", source)
            rawData.put("_hostLxFallback", true)
            musicInfo.put("rawData", rawData)
            if (musicInfo.opt("types") !is JsonArray) {
                musicInfo.put("types", JsonArray())
            }
        }
        info.put("musicInfo", musicInfo)
        request.put("info", info)
        return request.toString()
    }

    fun parseMusicItem(item: JsonObject, plugin: PluginSource): PluginSong? {
        // A title is the only required field; an item without one yields null and is dropped by
        // searchMusic.
        val title = pickField(item, "title", "name", "songname", "musicName", "songName") ?: return null
        // String fields win first. Otherwise array entries are joined, e.g. "singers":
        // [{"name":"A"},"B"] gives "A/B".
        val artist = pickField(item, "artist", "singer", "singerName", "author", "ar", "musicArtist")
            ?: listOf("artists", "ar", "singers", "artist").firstNotNullOfOrNull { key ->
                val array = item.opt(key) as? JsonArray
                val names = if (array == null) emptyList() else (0 until array.length()).mapNotNull { index ->
                    when (val entry = array.opt(index)) {
                        is JsonObject -> pickField(entry, "name", "artistName")
                        is String -> entry
                        else -> null
                    }
                }
                names.takeIf { it.isNotEmpty() }?.joinToString("/")
            } ?: ""
        val album = pickField(item, "album", "albumName", "ablumName")
            ?: item.optJSONObject("al")?.let { pickField(it, "name") } ?: ""
        // When no id field is present, the title stands in as id.
        val id = pickField(item, "id", "songId", "musicId", "songmid", "hash", "src_id", "mid") ?: title
        // A text value found here is kept as is, e.g. "240" stays "240". Example: with no such
        // fields and dt = 245000, the else branch gives 245.0 seconds, which formats as "4:05". A
        // numeric duration of 0 takes the Number branch instead, so dt is ignored and the result
        // is "".
        val duration = pickField(item, "duration", "interval", "time") ?: run {
            val seconds = when (val value = item.opt("duration")) {
                is Number -> value.toDouble().takeIf { it > 0.0 && it < 100000.0 }
                is String -> value.toDoubleOrNull()?.takeIf { it > 0.0 && it < 100000.0 }
                else -> item.optLong("dt").takeIf { it > 0L }?.let { it / 1000.0 }
            }
            if (seconds == null) {
                ""
            } else {
                val total = seconds.toInt()
                String.format("%d:%02d", total / 60, total % 60)
            }
        }
        val artwork = pickField(item, "img", "coverImgUrl", "cover", "albumPic", "picUrl", "artwork")
            ?: item.optJSONObject("al")?.let { pickField(it, "picUrl", "url") } ?: ""
        val albumId = pickField(item, "albumId", "album_id", "al_id") ?: ""
        // The first listed platform names the source; with no platforms, the plugin name is used.
        val source = plugin.platforms.firstOrNull() ?: plugin.name
        // The whole item is kept as raw, which buildRequest, getLyric and resolveMediaSource parse
        // again later.
        return PluginSong(title, artist, album, albumId, id, source, duration, artwork, item.toString())
    }

    suspend fun callPlugin(plugin: PluginSource, method: String, args: String, timeoutMillis: Long): PluginResult {
        // For lx plugins, args is passed on unchanged as the request payload and method is not
        // used.
        if (plugin.format == "lx") {
            return dispatchLx(plugin, args, timeoutMillis)
        }
        loadPlugin(plugin)
        return withContext(Dispatchers.IO) {
            (CallSuspendAction(plugin, method, args, timeoutMillis, null) as suspend CoroutineScope.() -> PluginResult).invoke(this)
        }
    }

    suspend fun loadPlugin(plugin: PluginSource) {
        // A missing script fails before any hash check. The comparison key is only the user
        // variables' JSON text.
        val script = PluginRepository.readScript(plugin.id) ?: throw PluginException("插件脚本缺失，请重新安装", null)
        val hash = JsonObject(PluginRepository.loadUserVars(plugin.id)).toString()
        // Fast path with no lock; the check is repeated after locking, because another coroutine
        // may have finished loading while this one waited.
        if (loadedHashes[plugin.id] == hash) return
        val mutex = synchronized(lock) { loadMutexes.getOrPut(plugin.id) { Mutex() } }
        mutex.lock()
        try {
            if (loadedHashes[plugin.id] == hash) return
            loadScript(plugin, script, hash)
        } finally { mutex.unlock() }
        Log.d("PluginEngine", "plugin ${plugin.name} loaded, methods=${plugin.availableMethods}")
    }

    suspend fun loadScript(plugin: PluginSource, script: String, hash: String): JsonObject {
        val result = withContext(Dispatchers.IO) {
            (PluginLoadAction(plugin, script, hash, null) as suspend CoroutineScope.() -> JsonObject).invoke(this)
        }
        // The hash is recorded only after PluginLoadAction returns normally.
        loadedHashes[plugin.id] = hash
        return result
    }

    suspend fun dispatchLx(
        plugin: PluginSource,
        request: String,
        timeoutMillis: Long,
    ): PluginResult {
        loadPlugin(plugin)
        return withContext(Dispatchers.IO) {
            (LxRequestAction(plugin, request, timeoutMillis, null) as suspend CoroutineScope.() -> PluginResult).invoke(this)
        }
    }

    suspend fun getLyric(plugin: PluginSource, track: PluginSong): PluginLyric {
        val result = if (plugin.format == "lx") {
            // Lyric requests get a fixed 6000 ms timeout. Non-lx plugins receive the track's raw
            // object as a one-element argument array.
            dispatchLx(plugin, buildRequest("lyric", null, track), 6000L)
        } else callPlugin(plugin, "getLyric", JsonArray().apply { put(JsonObject(track.raw)) }.toString(), 6000L)
        if (!result.ok) throw PluginException(result.error ?: "插件未返回歌词", null)
        // A bare string counts as the main lyric only; any other data type gives an empty
        // PluginLyric.
        return when (val data = result.data) {
            is String -> PluginLyric(data, "", "")
            is JsonObject -> PluginLyric(
                firstStringField(data, "lxlyric", "yrc", "qrc", "eslrc", "lyric", "lrc", "content", "rawLrc"),
                firstStringField(data, "tlyric", "translation", "translateLyric"),
                firstStringField(data, "rlyric", "romanization", "rolyric"),
            )
            else -> PluginLyric()
        }
    }

    suspend fun getMediaSourceForQuality(plugin: PluginSource, track: PluginSong, quality: String): PlayableUrl {
        // Any unknown quality, not just the top tier, maps to "flac24bit".
        val type = when (quality) {
            "standard" -> "128k"
            "exhigh", "higher" -> "320k"
            "lossless" -> "flac"
            else -> "flac24bit"
        }
        return resolveMediaSource(plugin, track, type, 30000L)
    }

    suspend fun resolveMediaSource(plugin: PluginSource, track: PluginSong, quality: String, timeoutMillis: Long): PlayableUrl {
        val result = if (plugin.format == "lx") {
            dispatchLx(plugin, buildRequest("musicUrl", quality, track), timeoutMillis)
        } else {
            // Example: "lossless" becomes "flac" above and then "super" here; only 128k and 320k
            // keep distinct levels.
            val level = when (quality) { "128k" -> "standard"; "320k" -> "high"; else -> "super" }
            callPlugin(plugin, "getMediaSource", JsonArray().apply { put(JsonObject(track.raw)); put(level) }.toString(), timeoutMillis)
        }
        if (!result.ok) throw PluginException(result.error ?: "插件未返回播放地址", null)
        // A string result is accepted only if isHttpUrl passes; otherwise playable stays null and
        // the throw below fires.
        val playable = when (val data = result.data) {
            is String -> data.takeIf(::isHttpUrl)?.let { PlayableUrl(it, emptyMap(), null, null, null) }
            is JsonObject -> {
                // Takes the first key in URL_KEYS whose value passes isHttpUrl.
                val url = URL_KEYS.firstNotNullOfOrNull { key -> data.optString(key, "").takeIf(::isHttpUrl) }
                url?.let {
                    var headers: Map<String, String> = emptyMap()
                    // Headers may come as an object or as an array whose first element is the
                    // object.
                    val headerObject = when (val h = data.opt("headers")) {
                        is JsonObject -> h
                        is JsonArray -> h.optJSONObject(0)
                        else -> null
                    }
                    if (headerObject != null) {
                        val collected = LinkedHashMap<String, String>()
                        val names = headerObject.names()
                        if (names != null) {
                            for (index in 0 until names.length()) {
                                val entry = names.opt(index)
                                // Null names are skipped, and headers with empty values are left
                                // out.
                                val name = if (JsonObject.NULL == entry) "" else entry.toString()
                                if (name.isNotEmpty()) {
                                    val value = headerObject.optString(name, "")
                                    if (value.isNotEmpty()) {
                                        collected[name] = value
                                    }
                                }
                            }
                        }
                        headers = collected
                    }
                    PlayableUrl(
                        it,
                        headers,
                        data.optString("quality", "").takeIf(String::isNotEmpty)
                            ?: data.optString("type", "").takeIf(String::isNotEmpty),
                        data.optString("ekey", "").takeIf(String::isNotEmpty),
                        data.optString("cek", "").takeIf(String::isNotEmpty),
                    )
                }
            }
            else -> null
        }
        return playable ?: throw PluginException("插件未返回可播放地址", null)
    }

    suspend fun searchMusic(plugin: PluginSource, keyword: String, page: Int, type: String): List<PluginSong> {
        // lx plugins are rejected for search before any load or call.
        if (plugin.format == "lx") throw PluginException("落雪插件只提供播放源，搜索请选用 MusicFree 格式插件", null)
        val result = callPlugin(plugin, "search", JsonArray().apply { put(keyword); put(page); put(type) }.toString(), 30000L)
        if (!result.ok) throw PluginException(result.error ?: "插件搜索失败", null)
        // If no song array can be found, the result is an empty list. Entries that are not
        // objects, or that lack a title, are dropped.
        val items = SongListFinder.asSongArray(result.data) ?: JsonArray()
        return (0 until items.length()).mapNotNull { index ->
            items.optJSONObject(index)?.let { item -> parseMusicItem(item, plugin) }
        }
    }

}
