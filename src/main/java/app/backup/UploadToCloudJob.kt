/*
 * Builds a cloud backup from local playlists, favorites, plugin scripts and play history, then
 * sends it in three steps. run checks login and selection, gathers local data for the selected
 * categories, and downloads the current cloud copy so unselected categories can be sent again from
 * it. Everything is packed into JSON arrays keyed by category, flattened into numbered chunks, and
 * sent as upload_start, one upload_chunk per chunk, then upload_finish. Any failed step returns
 * early with its error.
 */
package app.backup

import account.ui.AccountManager
import app.adapter.CoverBackgroundConsumer
import top.wangchenyan.common.CommonApp
import org.json.JSONArray as JsonArray
import org.json.JSONObject as JsonObject
import util.logging.Logs.jsonOf as jsonObjectOf
import app.likesong.LikeSongProcessor
import app.plugin.PluginRepository
import top.wangchenyan.common.model.CommonResult
import app.history.HistoryRecentJob
import app.music.entity.SongEntity
import app.music.entity.UserPlaylistEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UploadToCloudJob(
    private val selectedCategories: Set<SyncCategory>,
    private val progressReporter: CoverBackgroundConsumer,
    private val favoritesRepository: LikeSongProcessor,
) {
    /**
     * Fails before any network call when no user is logged in or nothing is selected. On success
     * the counts are zero for unselected categories, and play history is not counted.
     */
    suspend fun run(): CommonResult<CloudUploadResult> {
        val userId = AccountManager.userId
        if (userId.isEmpty()) {
            return CommonResult.fail(1, "请先登录账号")
        }
        if (selectedCategories.isEmpty()) {
            return CommonResult.fail(1, "请先选择要同步的内容")
        }

        progressReporter("正在整理本地数据…")
        val localPlaylists = if (selectedCategories.contains(SyncCategory.PLAYLISTS)) {
            // Each playlist gets its own song query, so N playlists cost N+1 IO queries.
            withContext(Dispatchers.IO, PlaylistsQuery(2, null) as suspend CoroutineScope.() -> List<UserPlaylistEntity>).map { playlist ->
                playlist to withContext(Dispatchers.IO, PlaylistSongIdsQuery(playlist.id, null) as suspend CoroutineScope.() -> List<SongEntity>)
            }
        } else {
            emptyList()
        }
        val favoriteSongs = if (selectedCategories.contains(SyncCategory.FAVORITES)) {
            favoritesRepository.loadFavorites()
        } else {
            emptyList()
        }
        val plugins = if (selectedCategories.contains(SyncCategory.PLUGINS)) {
            // Plugins whose script cannot be read are dropped here, so they are neither uploaded
            // nor counted.
            PluginRepository.sources.value.mapNotNull { source ->
                PluginRepository.readScript(source.id)?.let { script -> source to script }
            }
        } else {
            emptyList()
        }
        // History is read whatever the selection and is always uploaded from local data, never
        // from the cloud copy.
        val history = withContext(Dispatchers.IO, HistoryRecentJob(2, null) as suspend CoroutineScope.() -> List<SongEntity>)

        // Categories that are not selected keep the data already stored in the cloud.
        val cloudResult = AccountManager.downloadFromCloud()
        // A 404 does not stop the upload, which then continues with the empty fallback below.
        if (!cloudResult.isSuccess && cloudResult.code != 404) {
            val code = cloudResult.code
            val msg = cloudResult.message
            // A failure that carries the configured success code gets Int.MIN_VALUE instead, so
            // the returned result cannot read as a success. The later failure branches repeat
            // this.
            val normalizedCode = if (code == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else code
            return CommonResult(normalizedCode, msg, null)
        }
        // If the cloud fetch returns no data, this falls back to an empty object, so unselected
        // categories contribute no chunks.
        val data = cloudResult.takeIf { it.isSuccess }?.data as JsonObject? ?: JsonObject()

        // A linked map keeps insertion order, so chunks are sent as playlists, favorites,
        // play_history, plugins, then search_history.
        val map = linkedMapOf<String, List<JsonArray>>()
        if (selectedCategories.contains(SyncCategory.PLAYLISTS)) {
            for ((playlist, songs) in localPlaylists) {
                // An empty playlist still produces one chunk holding its header with no songs.
                if (songs.isEmpty()) {
                    val array = JsonArray()
                    array.put(CloudSyncProcessor.toPlaylistJson(playlist, emptyList()))
                    CloudSyncProcessor.appendToMap(map, "playlists", array)
                    continue
                }
                // Each chunk repeats the playlist header with at most 300 songs. For example, 650
                // songs give three arrays of 300, 300 and 50.
                for (part in songs.chunked(300)) {
                    val array = JsonArray()
                    array.put(CloudSyncProcessor.toPlaylistJson(playlist, part))
                    CloudSyncProcessor.appendToMap(map, "playlists", array)
                }
            }
        } else {
            for (array in CloudSyncProcessor.splitSongChunks(data, "playlists", 1)) {
                CloudSyncProcessor.appendToMap(map, "playlists", array)
            }
        }
        if (selectedCategories.contains(SyncCategory.FAVORITES)) {
            for (part in favoriteSongs.chunked(300)) {
                CloudSyncProcessor.appendToMap(map, "favorites", CloudSyncProcessor.songsToJson(part))
            }
        } else {
            for (array in CloudSyncProcessor.splitSongChunks(data, "favorites", 300)) {
                CloudSyncProcessor.appendToMap(map, "favorites", array)
            }
        }
        for (part in history.chunked(300)) {
            CloudSyncProcessor.appendToMap(map, "play_history", CloudSyncProcessor.songsToJson(part))
        }
        if (selectedCategories.contains(SyncCategory.PLUGINS)) {
            val pluginArrays = ArrayList<JsonArray>()
            var current = JsonArray()
            var currentBytes = 0
            for ((source, script) in plugins) {
                val length = script.toByteArray(Charsets.UTF_8).size
                // Start a new array once the scripts in it would exceed about 1 MB.
                if (current.length() > 0 && currentBytes + length > 1000000) {
                    pluginArrays.add(current)
                    current = JsonArray()
                    currentBytes = 0
                }
                val entry = JsonObject()
                entry.put("script", script)
                entry.put("source", JsonObject().apply {
                    put("name", source.name)
                    put("url", source.sourceUrl)
                })
                current.put(entry)
                currentBytes += length
            }
            // This adds the last partly filled array. With no plugins, nothing is added and the
            // category yields no chunk.
            if (current.length() > 0) {
                pluginArrays.add(current)
            }
            for (array in pluginArrays) {
                CloudSyncProcessor.appendToMap(map, "plugins", array)
            }
        } else {
            for (array in CloudSyncProcessor.splitSongChunks(data, "plugins", 1)) {
                CloudSyncProcessor.appendToMap(map, "plugins", array)
            }
        }
        // Search history is never gathered locally. It is copied back only from the cloud copy,
        // and only when non-empty.
        val searchHistory = data.optJSONArray("search_history")
        if (searchHistory != null && searchHistory.length() > 0) {
            CloudSyncProcessor.appendToMap(map, "search_history", searchHistory)
        }

        val chunks = ArrayList<CloudSyncProcessor.UploadChunk>()
        for ((type, arrays) in map) {
            // Index and total count within one category, so the index restarts at 0 for each type.
            // The display name falls back to the raw key.
            val name = CloudSyncProcessor.CATEGORY_NAMES[type] ?: type
            chunks.addAll(arrays.mapIndexed { index, array ->
                CloudSyncProcessor.UploadChunk(type, name, index, arrays.size, array)
            })
        }
        // This is reached only when every category, history included, yielded no arrays.
        if (chunks.isEmpty()) {
            return CommonResult.fail(1, "没有可上传的数据")
        }

        val totalChunks = chunks.size

        progressReporter("正在初始化分块上传…")
        // The requests must run start, chunks, finish. A failure at any step returns before
        // upload_finish is sent.
        val response = AccountManager.requestApi(
            jsonObjectOf("action", "upload_start", "user_id", userId),
            "服务器接口未找到，请确认 sync.php 已部署到服务器",
        )

        if (!response.isSuccess) {
            val code = response.code
            val msg = response.message
            val normalizedCode = if (code == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else code
            return CommonResult(normalizedCode, msg, null)
        }

        for ((index, chunk) in chunks.withIndex()) {
            // The progress counter counts across all chunks, while the request carries the index
            // and total within the chunk's category.
            progressReporter("正在上传${chunk.name} (${index + 1}/$totalChunks)…")
            val chunkRequest = jsonObjectOf("action", "upload_chunk", "user_id", userId)
            chunkRequest.put("chunk_index", chunk.index)
            chunkRequest.put("total_chunks", chunk.total)
            chunkRequest.put("chunk_type", chunk.type)
            chunkRequest.put("chunk_data", chunk.data)
            val chunkResponse = AccountManager.requestApi(chunkRequest,
                "服务器接口未找到，请确认 sync.php 已部署到服务器",
            )
            if (!chunkResponse.isSuccess) {
                val code = chunkResponse.code
                val msg = chunkResponse.message
                val normalizedCode = if (code == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else code
                return CommonResult(normalizedCode, msg, null)
            }
        }

        progressReporter("正在合并云端数据…")
        val finishResponse = AccountManager.requestApi(
            jsonObjectOf("action", "upload_finish", "user_id", userId),
            "服务器接口未找到，请确认 sync.php 已部署到服务器",
        )
        if (!finishResponse.isSuccess) {
            val code = finishResponse.code
            val msg = finishResponse.message
            val normalizedCode = if (code == CommonApp.config.apiConfig.successCode) Int.MIN_VALUE else code
            return CommonResult(normalizedCode, msg, null)
        }
        return CommonResult(
            CommonApp.config.apiConfig.successCode,
            null,
            CloudUploadResult(
                localPlaylists.size,
                localPlaylists.sumOf { (_, songs) -> songs.size },
                favoriteSongs.size,
                plugins.size,
            ),
        )
    }
}
