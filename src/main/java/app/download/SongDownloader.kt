/*
 * Downloads songs into the device's media store and tracks which ones are in progress or finished.
 * startDownload refuses a song whose key is already complete or present in the progress map, then
 * runs DownloadJob on the IO dispatcher. download resolves a URL, streams the body into a cache
 * file while publishing percentages, optionally embeds tags, copies the file into a MediaOutput
 * and ends in saveToMediaStore. That step inserts a DownloadSongEntity, adds the key to
 * completedIds and asks the media scanner to index the path.
 */
package app.download

import android.app.Application
import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import app.config.MusicDatabaseHolder
import top.wangchenyan.common.CommonApp
import app.db.DownloadSongDao
import app.lx.LxSourceLyric
import app.music.entity.DownloadSongEntity
import app.music.entity.SongEntity
import app.music.util.AudioTagWriter
import app.net.HttpClientHolder
import app.plugin.PluginMedia
import top.wangchenyan.common.model.CommonResult
import discover.DiscoverApi
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey

object SongDownloader {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others launched here,
     * such as the init job.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Maps a song key to its percent done; a key present here means the song counts as downloading
     * in startDownload.
     */
    private val downloadProgress = MutableStateFlow<Map<String, Int>>(emptyMap())
    /**
     * Shared between IO work and callers, so every access locks on the set itself; downloadedKeys
     * exposes this same instance.
     */
    private val completedIds = mutableSetOf<String>()
    /** The keys of the songs downloaded so far; readers lock on the set itself. */
    @JvmField
    val downloadedKeys: MutableSet<String> = completedIds
    /**
     * Only extensions in this list are taken from the URL or Content-Type in buildFileName;
     * anything else falls back to mp3.
     */
    val audioExtensions = listOf("mp3", "m4a", "flac", "wav", "ogg", "aac", "ape", "wma")

    /**
     * Read-only view of playerState; both names refer to the same flow.
     */
    val playerState = MutableStateFlow<BatchState?>(null)
    val defaultPlayerState: StateFlow<BatchState?> = playerState

    init {
        // Loads the keys of the songs downloaded before, so they are not downloaded again.
        scope.launch { InitJob().run() }
    }

    @JvmStatic
    fun isBatchRunning(): Boolean {
        // True only while a batch state exists and has not marked itself finished; null means no
        // batch has started.
        val value = playerState.value
        return value != null && !value.finished
    }

    @JvmStatic
    fun getDownloadRepository(): DownloadSongDao =
        MusicDatabaseHolder.getDatabase().getDownloadSongDao()

    fun queryColumn(uri: Uri, column: String): String? =
        runCatching {
            // Any exception from the resolver is swallowed by runCatching and becomes null, as do
            // an empty cursor and an unknown column.
            CommonApp.app.contentResolver.query(uri, arrayOf(column), null, null, null)?.use {
                if (!it.moveToFirst()) return@use null
                val index = it.getColumnIndex(column)
                if (index < 0) null else it.getString(0)
            }
        }.getOrNull()

    suspend fun startDownload(
        song: SongEntity,
        quality: String,
        lyric: Boolean,
        cover: Boolean
    ): CommonResult<SongEntity> {
        val downloadedKey = song.key
        // The completed check runs first, under the lock; both rejections return code 1 without
        // touching the network.
        if (synchronized(completedIds) { downloadedKey in completedIds }) {
            return CommonResult.fail(1, "这首歌已经下载过了")
        }
        if (song.key in downloadProgress.value) {
            return CommonResult.fail(1, "这首歌正在下载")
        }
        // DownloadJob marks the song as downloading and wraps a failure as a fail result.
        return withContext(Dispatchers.IO) {
            DownloadJob(song, quality, lyric, cover).run()
        }
    }

    /** Downloads the song to the media store and records it; what DownloadJob runs. */
    suspend fun downloadSong(song: SongEntity, quality: String, lyric: Boolean, cover: Boolean): SongEntity =
        download(song, quality, lyric, cover)

    private suspend fun download(
        song: SongEntity,
        quality: String,
        lyric: Boolean,
        cover: Boolean
    ): SongEntity {
        val app = CommonApp.app
        // Throws if no address can be found, so nothing is written to the cache or media store in
        // that case.
        val (url, headers) = resolveDownloadUrl(song, quality)
        val request = Request.Builder()
            .url(url)
            .also { builder -> headers.forEach { (key, value) -> builder.header(key, value) } }
            .build()
        return HttpClientHolder.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) error("服务器返回 ${response.code}")
            val source = response.body ?: error("响应为空")
            // Falls back to the stored file size when the server sends no positive Content-Length;
            // if both are 0, no progress is published.
            val total = source.contentLength().takeIf { it > 0 } ?: song.fileSize
            // Despite the name this holds the whole file name, e.g. "song - A.flac"; the extension
            // is cut from it on the next lines.
            val ext = buildFileName(song, url, response.headers["Content-Type"])
            val tmp = File(app.cacheDir, "downloads").apply { if (!exists()) mkdirs() }
            val tmpFile = File(tmp, ext)
            // 先下载到缓存目录并写入标签，再复制到媒体库
            try {
                copyWithProgress(source.byteStream(), tmpFile, total, song.key)
                if (lyric || cover) writeTags(tmpFile, song, lyric, cover)
                val mime = (MediaOutput.mimeTypes as Map<String, String>)[ext.substringAfterLast('.', "").lowercase()] ?: "audio/mpeg"
                val output = MediaOutput.MediaOutputFactory.create(app, ext, mime)
                try {
                    // Clearing is_pending after the bytes are written is what makes the MediaStore
                    // item visible to other apps.
                    tmpFile.inputStream().use { it.copyTo(output.stream, 64 * 1024) }
                    output.stream.flush()
                    output.stream.close()
                    val uri = output.pendingUri
                    if (uri != null) output.context.contentResolver.update(uri, ContentValues().apply { put("is_pending", 0) }, null, null)
                } catch (error: Throwable) {
                    // 复制失败时清理未完成的输出
                    runCatching { output.stream.close() }
                    output.pendingUri?.let { runCatching { output.context.contentResolver.delete(it, null, null) } }
                    runCatching { output.file?.delete() }
                    throw error
                }
                saveToMediaStore(app, song, quality, ext, output)
            } finally {
                // Runs on success and failure alike, so the cache copy never outlives the call.
                tmpFile.delete()
            }
        }
    }

    private fun buildFileName(song: SongEntity, url: String, contentType: String?): String {
        // 文件名用原文件名（去掉扩展名）或歌名，再加歌手，并替换掉非法字符
        val (prefix, ext) = run {
            // Example: fileName "song.flac", artist "A" gives base "song - A"; a name without a
            // dot gives an empty prefix, so the title is used instead.
            val name = song.fileName
            val index = name.lastIndexOf('.')
            val prefix = if (index == -1) "" else name.substring(0, index)
            val chunk = prefix.ifBlank { song.title }
            val artist = song.artist
            val base = listOf(chunk, artist).filter { it.isNotBlank() }.joinToString(" - ")
            // Characters that are illegal in file names become spaces; an all-blank result becomes
            // "music".
            val prefixSafe = base.replace(Regex("[\\\\/:*?\"<>|\\r\\n\\t]"), " ").trim().ifBlank { "music" }
            val url = url.substringBefore('?').substringAfterLast('.', "").lowercase()
            val type = contentType.orEmpty().substringAfter('/', "").substringBefore(';').lowercase()
            val ext = when {
                url in audioExtensions -> url
                type in audioExtensions -> type
                type == "mpeg" || type == "mp4a" -> "mp3"
                else -> "mp3"
            }
            prefixSafe to ext
        }
        return "$prefix.$ext"
    }

    private suspend fun writeTags(file: File, song: SongEntity, lyric: Boolean, cover: Boolean) {
        val lrc = if (lyric) resolveLyric(song) else null
        // Only http(s) covers are fetched, with a size parameter appended after "?" or "&"; bodies
        // over 3 MiB (3145728 bytes) or failed requests give null.
        val picture = if (cover) song.albumCover.takeIf { it.isNotBlank() && it.startsWith("http") }?.let { coverUrl ->
            runCatching {
                HttpClientHolder.client.newCall(
                    Request.Builder().url(if ("?" in coverUrl) "$coverUrl&param=800y800" else "$coverUrl?param=800y800").build()
                ).execute().use { it.body?.bytes()?.takeIf { bytes -> bytes.size <= 3 * 1024 * 1024 } }
            }.getOrNull()
        } else null
        // When neither lyrics nor picture is available the file is left untouched, so title,
        // artist and album are not written either.
        if (lrc == null && picture == null) return
        val (title, artist, album) = Triple(song.title, song.artist, song.album)
        // Empty files and a tagger that fails to initialise are skipped; a write failure is only
        // logged, so the download still completes.
        if (file.length() > 0L && AudioTagWriter.initTagger()) {
            runCatching {
                val audio = AudioFileIO.read(file)
                val tag = audio.getTagOrCreateAndSetDefault()
                AudioTagWriter.setTagFieldSafely(tag, FieldKey.TITLE, title)
                AudioTagWriter.setTagFieldSafely(tag, FieldKey.ARTIST, artist)
                AudioTagWriter.setTagFieldSafely(tag, FieldKey.ALBUM, album)
                if (!lrc.isNullOrBlank()) AudioTagWriter.setTagFieldSafely(tag, FieldKey.LYRICS, lrc)
                if (picture != null && picture.isNotEmpty())
                    runCatching { AudioTagWriter.setArtwork(tag, picture) }.onFailure { Log.w("AudioTagger", "封面内嵌失败", it) }
                audio.commit()
                Log.d("AudioTagger", "标签已写入 ${file.name}，歌词 ${lrc?.lines()?.size ?: 0} 行，封面 ${picture?.size ?: 0} 字节")
                true
            }.onFailure { Log.w("AudioTagger", "标签写入失败: ${file.name}", it) }
        }
    }

    private suspend fun resolveLyric(song: SongEntity): String? = runCatching {
        val uri = Uri.parse(song.uri)
        val lyric = when (uri.scheme) {
            "netease" -> DiscoverApi.api().fetchLrc(song.songId).body()?.text()
            "plugin" -> PluginMedia.resolveLyrics(uri).lyric
            else -> null
        }
        // Blank lyrics and ones LxSourceLyric treats as placeholders are dropped; any exception
        // also gives null.
        lyric?.takeIf { it.isNotBlank() && !LxSourceLyric.isPlaceholderLyric(it) }
    }.getOrNull()

    private suspend fun resolveDownloadUrl(song: SongEntity, quality: String): Pair<String, Map<String, String>> {
        // An empty uri falls back to the stored path.
        val uri = Uri.parse(song.uri.ifEmpty { song.path })
        // Plugin URIs are checked before the scheme switch and may carry request headers; the
        // other paths send none.
        if (PluginMedia.isPluginUri(uri)) PluginMedia.resolveAudioUrl(uri, quality).let { return it.url to it.headers }
        when (uri.scheme) {
            "http", "https" -> return uri.toString() to emptyMap()
            "netease" -> {
                // The result counts only when its code matches the configured success code and its
                // first entry has a non-blank url.
                val url = withContext(Dispatchers.IO) { DiscoverApi.api().getSongUrl(song.songId, quality) }
                    .takeIf { it.code == CommonApp.config.apiConfig.successCode }
                    ?.data?.first()?.url?.takeIf { it.isNotBlank() }
                if (!url.isNullOrBlank()) return url to emptyMap()
            }
        }
        // Reached for unknown schemes and for a netease lookup that yields no usable url.
        error("这首歌没有可下载的地址")
    }

    private fun copyWithProgress(input: InputStream, output: File, total: Long, id: String) {
        output.outputStream().use { stream ->
            var copied = 0L; val buf = ByteArray(64 * 1024)
            while (true) {
                val read = input.read(buf); if (read < 0) break
                stream.write(buf, 0, read); copied += read
                // Scaled to at most 95, e.g. 500 of 1000 bytes gives 500*95/1000 = 47.
                if (total > 0) updateProgress(id, (copied * 95 / total).toInt().coerceIn(0, 95))
            }
            // A stream that ends with no bytes fails the download rather than storing an empty
            // file.
            if (copied <= 0) error("下载内容为空")
        }
    }

    private suspend fun saveToMediaStore(app: Application, song: SongEntity, quality: String, fileName: String, output: MediaOutput): SongEntity {
        val uri = output.uri.toString()
        // Prefers the _data column and falls back to the output file's path; either may be empty,
        // which skips the scan below.
        val path = queryColumn(output.uri, "_data").orEmpty().ifEmpty { output.file?.absolutePath.orEmpty() }
        // Size comes from the file when positive, otherwise from the _size column, otherwise 0.
        val fileSize = output.file?.length()?.takeIf { it > 0 } ?: (queryColumn(output.uri, "_size")?.toLongOrNull() ?: 0L)
        val localSong = song.copy(
            uri = uri,
            path = path,
            fileName = fileName,
            fileSize = fileSize
        )
        // The database row is written before the key joins completedIds, so a failed insert leaves
        // the song downloadable again.
        getDownloadRepository().insert(DownloadSongEntity(localSong, quality, System.currentTimeMillis()))

        synchronized(completedIds) { completedIds.add(localSong.key) }
        if (path.isNotEmpty()) MediaScannerConnection.scanFile(app, arrayOf(path), null, null)
        return localSong
    }

    fun updateProgress(id: String, progress: Int?) {
        // Passing null removes the key, which lets startDownload accept the song again; a new map
        // is built so the StateFlow sees a changed value.
        val current = downloadProgress.value.toMutableMap().apply { if (progress == null) remove(id) else put(id, progress) }
        downloadProgress.update { current }
    }
}
