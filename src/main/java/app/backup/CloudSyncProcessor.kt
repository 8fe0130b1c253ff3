/*
 * Turns the user's playlists, favorites, play history and plugins into JSON arrays for upload,
 * splits them into chunks, and rebuilds them from downloaded cloud data. On restore, downloaded
 * JSON goes through parseSongs to become SongEntity objects. Those are then handed to the playlist
 * import action, the like processor and the history job, while plugin scripts go to
 * PluginRepository. songsToJson writes a song's id under "id" and its cover under "coverUrl", and
 * parseSongs reads those same keys back, so the two must change together. The two sync methods
 * differ in where they download from and in whether plugins and history are restored.
 */
package app.backup

import android.net.Uri
import org.json.JSONArray as JsonArray
import org.json.JSONObject as JsonObject
import account.ui.AccountManager
import account.ui.CloudSyncRepository
import app.history.HistoryRecordJob
import app.likesong.LikeSongProcessor
import app.music.entity.SongEntity
import app.music.entity.UserPlaylistEntity
import app.plugin.PluginRepository
import app.config.MusicDatabaseHolder
import top.wangchenyan.common.CommonApp
import top.wangchenyan.common.model.CommonResult
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 云同步业务处理器
 *
 * 负责具体业务逻辑：歌单/收藏/历史/插件数据的 JSON 转换、分包和从云端恢复。
 */
object CloudSyncProcessor {

    /** 同步结果统计 */
    class SyncSummary(
        val name: String,
        val description: String,
        val total: Int,
        val succeeded: Int,
        val songs: JsonArray
    )

    /**
     * Maps each data type key to the label shown to the user; the keys match the JSON keys that
     * the sync methods read.
     */
    val CATEGORY_NAMES = mapOf(
        "playlists" to "歌单",
        "favorites" to "收藏",
        "play_history" to "播放历史",
        "search_history" to "搜索历史",
        "plugins" to "插件"
    )

    /** One piece of an upload: the index-th of total arrays of one data type. */
    class UploadChunk(
        val type: String,
        val name: String,
        val index: Int,
        val total: Int,
        val data: JsonArray
    )

    // ==================== 内部辅助 ====================

    /** A song read back from the cloud copy; it carries no artist or album ids. */
    private fun SongEntity(
        type: Int, songId: Long, title: String, artist: String, album: String, albumCover: String,
        duration: Long, uri: String, path: String, fileName: String, fileSize: Long
    ): SongEntity = SongEntity(type, songId, title, artist, 0L, album, 0L, albumCover, duration, uri, path, fileName, fileSize)

    /** Adds one array under its data type; types keep the order in which they first appear. */
    @JvmName("appendArrayToMap")
    fun appendToMap(map: LinkedHashMap<String, List<JsonArray>>, type: String, array: JsonArray) {
        /**
         * Builds a new list on each call rather than mutating, so an absent type starts as a
         * one-element list; reassigning a key that already exists does not move its position in
         * the LinkedHashMap.
         */
        map[type] = map[type].orEmpty() + array
    }

    /**
     * Mutable-list counterpart of appendToMap: getOrPut creates the list once per category and
     * later calls add to it in place.
     */
    fun LinkedHashMap<String, MutableList<JsonArray>>.appendToMap(
        category: String, song: JsonArray
    ) {
        this.getOrPut(category) { mutableListOf() }.add(song)
    }

    /**
     * Entries that are not objects are dropped before chunking; a missing key gives an empty list,
     * and chunked throws if maxSize is not positive. Example: 250 songs with maxSize 100 give
     * arrays of 100, 100 and 50.
     */
    fun splitSongChunks(json: JsonObject, key: String, maxSize: Int): List<JsonArray, > {
        val array = json.optJSONArray(key) ?: return emptyList()
        val songs = (0 until array.length()).mapNotNull { array.optJSONObject(it) }
        return songs.chunked(maxSize).map { chunk ->
            JsonArray().apply { chunk.forEach { put(it) } }
        }
    }

    /**
     * The cover is written under "coverUrl", the key that importPlaylists reads back when
     * restoring.
     */
    fun toPlaylistJson(playlist: UserPlaylistEntity, songs: List<SongEntity, >): JsonObject {
        return JsonObject().apply {
            put("id", playlist.id)
            put("name", playlist.name)
            put("coverUrl", playlist.cover)
            put("songs", songsToJson(songs))
        }
    }

    /**
     * No file name, file size or plugin ids are written, so parseSongs derives the file name from
     * path, sets fileSize to 0 and falls back to empty plugin ids.
     */
    fun songsToJson(songs: List<SongEntity, >): JsonArray {
        val arr = JsonArray()
        songs.forEach { song ->
            arr.put(JsonObject().apply {
                put("id", song.songId)
                put("type", song.type)
                put("title", song.title)
                put("artist", song.artist)
                put("album", song.album)
                put("duration", song.duration)
                put("coverUrl", song.albumCover)
                put("uri", song.uri)
                put("path", song.path)
            })
        }
        return arr
    }

    /**
     * 解析歌曲 JSON 为 SongEntity 列表
     *
     * - 没有 uri 和 path 的歌曲：根据平台 ID 和插件信息构建
     * - 带 uri 或 path 的歌曲：直接从 JSON 字段解析，type 为 0 且文件不存在时跳过
     * - 标题为空的条目被忽略
     */
    fun parseSongs(array: JsonArray?): List<SongEntity, > {
        if (array == null) return emptyList()
        // mapNotNull drops any entry that is not an object, has no title, or is a type-0 song
        // whose file is gone; a local song's file name is the text after the last '/', or the
        // whole path if there is none.
        return (0 until array.length()).mapNotNull { index ->
            val obj = array.optJSONObject(index) ?: return@mapNotNull null
            val title = obj.optString("title", "")
            val uri = obj.optString("uri", "")
            val path = obj.optString("path", "")

            // Cases are tried in order: a song with no uri and no path is rebuilt from platform
            // data; an explicit type 0 whose file is gone is dropped; otherwise it becomes a local
            // entity. An absent type defaults to 1, so it is never treated as a missing local
            // file.
            if (title.isEmpty()) null
            else when {
                // 没有 uri 和 path 时按平台 ID 和插件信息构建歌曲
                uri.isEmpty() && path.isEmpty() -> {
                    // An empty lxPluginId falls back to musicFreePluginId; an empty lxSourceKey is
                    // passed on as null.
                    val lxPluginId = obj.optString("lxPluginId", "")
                        .ifEmpty { obj.optString("musicFreePluginId", "") }
                    val lxSourceKey = obj.optString("lxSourceKey", "").ifEmpty { null }
                    // Falls back to "id", which is where songsToJson stores songId.
                    val platformId = obj.optString("platformId", "")
                        .ifEmpty { obj.optString("id", "") }
                    val artist = obj.optString("artist", "")
                    val album = obj.optString("album", "")
                    val duration = obj.optLong("duration")
                    val coverUrl = obj.optString("coverUrl", "")
                    val pluginRawJson = obj.optString("pluginRawJson", "")

                    MusicRepository.buildSong(
                        lxSourceKey,
                        platformId,
                        title,
                        artist,
                        album,
                        duration,
                        coverUrl,
                        pluginRawJson,
                        lxPluginId
                    ).apply {
                        // If buildSong leaves the uri empty, directUrl is used instead; it stays
                        // empty when that key is absent too.
                        if (this.uri.isEmpty()) this.uri = obj.optString("directUrl", "")
                    }
                }
                // type 为 0 且文件已不存在时跳过
                obj.optInt("type", 1) == 0 && !File(path).exists() -> null
                // 带 uri 或 path 的歌曲：直接从 JSON 字段解析
                else -> SongEntity(
                    type = obj.optInt("type", 1),
                    songId = obj.optLong("id"),
                    title = title,
                    artist = obj.optString("artist", ""),
                    album = obj.optString("album", ""),
                    albumCover = obj.optString("coverUrl", ""),
                    duration = obj.optLong("duration"),
                    uri = uri.ifEmpty { Uri.fromFile(File(path)).toString() },
                    path = path,
                    fileName = path.substringAfterLast('/', (path)),
                    fileSize = 0L
                )
            }
        }
    }

    /** 安装云端数据中的插件，返回安装成功的插件数 */
    suspend fun installPlugins(plugins: JsonArray?): Int {
        // A null array installs nothing and reports 0.
        if (plugins == null) return 0
        var count = 0
        for (index in 0 until plugins.length()) {
            val obj = plugins.optJSONObject(index) ?: continue
            // Entries with a blank script are skipped; a missing source object gives an empty name
            // and url.
            val script = obj.optString("script", "").trim()
            if (script.isEmpty()) continue
            val source = obj.optJSONObject("source")
            val pluginName = source?.optString("name", "") ?: ""
            val pluginUrl = source?.optString("url", "") ?: ""
            try {
                // Only loads that report success are counted.
                if (PluginRepository.loadPluginFromUrl(
                        script,
                        pluginUrl,
                        pluginName,
                        fromSubscription = false
                    ).isSuccess
                ) {
                    count++
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Throwable) {
            }
        }
        return count
    }

    /** 将已同步的歌单导入本地数据库，返回成功导入的歌单数和总歌曲数 */
    suspend fun importPlaylists(data: JsonObject): Pair<Int, Int> {
        // A missing "playlists" key becomes an empty array, giving (0, 0).
        val playlistsArray = data.optJSONArray("playlists") ?: JsonArray()
        var playlistCount = 0
        var songCount = 0
        for (index in 0 until playlistsArray.length()) {
            val obj = playlistsArray.optJSONObject(index) ?: continue
            val name = obj.optString("name", "").ifEmpty { "未命名歌单" }
            val songs = parseSongs(obj.optJSONArray("songs"))
            // Playlists with no parseable songs are never imported or counted.
            if (songs.isNotEmpty()) {
                val coverUrl = obj.optString("coverUrl", "")
                // Runs the import action on the IO dispatcher; its outcome is read only when the
                // result is successful.
                val result = withContext(Dispatchers.IO, ImportPlaylistAction(songs, name, coverUrl, null) as suspend CoroutineScope.() -> CommonResult<*>)
                val importResult = if (result.isSuccess) result.data as ImportOutcome? else null
                // The song total adds each outcome's added count. Example: one empty playlist plus
                // one import that added 5 gives (1, 5).
                if (importResult != null) {
                    playlistCount++
                    songCount += importResult.added
                }
            }
        }
        return Pair(playlistCount, songCount)
    }

    suspend fun syncAllData(favoriteSongSource: LikeSongProcessor): CommonResult<RestoreResult> {
        val downloadResult = AccountManager.downloadFromCloud()
        if (!downloadResult.isSuccess) {
            // A failure keeps its code unless that code equals the success code, in which case
            // Int.MIN_VALUE is returned so the failure never carries the success code.
            return CommonResult(
                if (downloadResult.code != CommonApp.config.apiConfig.successCode) downloadResult.code else Int.MIN_VALUE,
                downloadResult.message,
                null
            )
        }

        // Null data becomes an empty object, so every count comes back 0.
        val data = downloadResult.data as JsonObject? ?: JsonObject()
        val pluginCount = installPlugins(data.optJSONArray("plugins"))
        val (playlistCount, songCount) = importPlaylists(data)

        val favorites = parseSongs(data.optJSONArray("favorites"))
        val favoriteCount = withContext(Dispatchers.IO) {
            // The set of liked ids is loaded once and grows as songs are added, so both
            // already-liked songs and repeats within the cloud list are skipped. Example: local
            // {1, 2} and cloud [2, 3, 3] process song 3 only once.
            val existingIds = MusicDatabaseHolder.getDatabase().getLikeDao().getIds().toMutableSet()
            var count = 0
            for (song in favorites) {
                if (existingIds.add(song.songId)) {
                    if (favoriteSongSource.process(song).isSuccess) count++
                }
            }
            count
        }

        val history = parseSongs(data.optJSONArray("play_history"))
        // History songs are recorded one at a time on IO; the reported count is history.size, not
        // the number of jobs that succeeded.
        for (song in history) withContext(Dispatchers.IO, HistoryRecordJob(song, null) as suspend CoroutineScope.() -> Any?)

        // RestoreResult takes playlists, songs, favorites, history and plugins in that order.
        return CommonResult(
            CommonApp.config.apiConfig.successCode,
            null,
            RestoreResult(playlistCount, songCount, favoriteCount, history.size, pluginCount)
        )
    }

    suspend fun syncDataWithoutHistory(favoriteSongSource: LikeSongProcessor): CommonResult<RestoreResult> {
        // Downloads from CloudSyncRepository instead, and installs no plugins even if the data
        // contains them.
        val downloadResult = CloudSyncRepository.downloadSyncData()
        if (!downloadResult.isSuccess) {
            return CommonResult(
                if (downloadResult.code != CommonApp.config.apiConfig.successCode) downloadResult.code else Int.MIN_VALUE,
                downloadResult.message,
                null
            )
        }

        val data = downloadResult.data as JsonObject? ?: JsonObject()
        val (playlistCount, songCount) = importPlaylists(data)

        val favorites = parseSongs(data.optJSONArray("favorites"))
        val favoriteCount = withContext(Dispatchers.IO) {
            val existingIds = MusicDatabaseHolder.getDatabase().getLikeDao().getIds().toMutableSet()
            var count = 0
            for (song in favorites) {
                if (existingIds.add(song.songId)) {
                    if (favoriteSongSource.process(song).isSuccess) count++
                }
            }
            count
        }

        // History and plugin counts are always reported as 0 here.
        return CommonResult(
            CommonApp.config.apiConfig.successCode,
            null,
            RestoreResult(playlistCount, songCount, favoriteCount, 0, 0)
        )
    }
}
