/*
 * Finds lyrics for the current media item and pushes parsed lines and a status message to two
 * callbacks supplied by the owner. loadLyric tries sources in a fixed order: an existing .lrc
 * file, a plugin lookup, the lyrics tag embedded in a local audio file, and then a network fetch
 * whose text is saved to disk before parsing. Lookups that need I/O run as one coroutine in the
 * given scope, held in job, so a newer request cancels an older one. A null status goes with
 * delivered lines and with the clearing at the start of each request.
 */
package app.adapter

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import top.wangchenyan.common.CommonApp
import app.lyric.LyricEntry as Line
import app.lyric.LyricParser
import app.lyric.saveLrcFile
import androidx.media3.common.MediaItem as MatchedSource
import app.music.util.AudioTagWriter
import app.music.util.getFilePath
import app.music.util.getSongId
import app.music.util.isUnnumbered
import app.plugin.PluginMedia
import discover.DiscoverRepository
import datastore.readFileText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.brinobex.music.R
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

class PlayingLyricLoader(
    private val context: Context,
    private val scope: LifecycleCoroutineScope,
    private val lyricsSink: (List<Line>) -> Unit,
    private val statusSink: (String?) -> Unit,
) {
    /**
     * Holds the one in-flight lookup. Each loadLyric call cancels it before starting another, and
     * it stays null when the result was produced synchronously.
     */
    private var job: Job? = null

    private fun showStatus(statusText: String?) {
        statusSink(statusText)
    }

    /**
     * Clearing the status and lines before any lookup keeps the previous song's lyrics from
     * showing while new ones load or when none are found.
     */
    fun loadLyric(matchedSong: MatchedSource) {
        job?.cancel()
        job = null
        showStatus(null)
        lyricsSink(emptyList())

        // An .lrc next to the audio file, or a cached one named by song id.
        val lrcFilePath: String? = if (matchedSong.isUnnumbered()) {
            val audioFile = File(matchedSong.mediaMetadata.getFilePath())
            val parent = audioFile.parent
            val name = audioFile.name
            // Only the last dot is cut, so "song.live.mp3" gives "song.live.lrc", and a name with
            // no dot, "track", gives "track.lrc".
            val lastDotIndex = name.lastIndexOf(".")
            val baseName = if (lastDotIndex != -1) name.substring(0, lastDotIndex) else name
            val lrcName = "$baseName.lrc"
            val lrcFile = File(parent, lrcName)
            if (lrcFile.exists()) lrcFile.path else null
        } else {
            val lrcDir = CommonApp.app.getExternalFilesDir("music_lrc")?.path ?: ""
            val file = File(lrcDir)
            if (file.exists().not()) {
                file.mkdirs()
            }
            // The cache entry is the bare song id with no extension, inside the music_lrc
            // directory, which is created when missing.
            val songId = matchedSong.getSongId().toString()
            val lrc = File(lrcDir, songId)
            if (lrc.exists()) lrc.path else null
        }
        // A file found here is read and parsed at once on the calling thread with no coroutine, so
        // job stays null.
        if (lrcFilePath?.isNotEmpty() == true) {
            parseLrcFile(lrcFilePath)
            return
        }

        val pluginUri = matchedSong.localConfiguration?.uri ?: Uri.EMPTY
        if (PluginMedia.isPluginUri(pluginUri)) {
            showStatus(context.getString(R.string.playing_lyric_loading))
            job = scope.launch {
                // runCatching also catches cancellation, so it is rethrown below. Otherwise a
                // request cancelled by a newer loadLyric call would overwrite the new song's
                // status with the empty message.
                runCatching {
                    PluginMedia.resolveLyrics(pluginUri)
                }.onSuccess { resolved ->
                    if (resolved.isBlank()) {
                        showStatus(context.getString(R.string.playing_lyric_empty))
                    } else {
                        val lines = LyricParser.parse(
                            resolved.lyric,
                            resolved.translation,
                            resolved.roman
                        )
                        showStatus(null)
                        lyricsSink(lines)
                    }
                }.onFailure { e ->
                    if (e is CancellationException) throw e
                    Log.e("PlayingLyricLoader", "load plugin lrc error", e)
                    showStatus(context.getString(R.string.playing_lyric_empty))
                }
            }
            return
        }

        // Unnumbered items take this branch even when no file resolves, so they end with the empty
        // status instead of reaching the network. Numbered items come here only if a local file is
        // found, and the file is looked up again inside the coroutine.
        if (matchedSong.isUnnumbered() || findLocalFile(matchedSong) != null) {
            job = scope.launch {
                val file = findLocalFile(matchedSong)
                val lyric = withContext(Dispatchers.IO) {
                    // A missing or non-regular file, a failed tagger setup, a read error or a
                    // blank tag all yield null, which shows the empty status.
                    if (file == null || !file.isFile || !AudioTagWriter.initTagger()) {
                        return@withContext null
                    }
                    runCatching {
                        val audioFile = AudioFileIO.read(file)
                        audioFile.tag?.getFirst(FieldKey.LYRICS)
                    }.getOrNull()?.takeIf { it.isNotBlank() }
                }
                // This is a diagnostic log only: it records the tag's line count, or 0 and a
                // placeholder path when nothing was read.
                val lyricDebugSize = lyric?.lines()?.count() ?: 0
                val debugPath = file?.absolutePath ?: "没拿到文件"
                Log.d("PlayingLyricLoader", "本地歌词 $debugPath → $lyricDebugSize 行")
                if (lyric.isNullOrBlank()) {
                    showStatus(context.getString(R.string.playing_lyric_empty))
                } else {
                    val lines = LyricParser.parse(lyric)
                    showStatus(null)
                    lyricsSink(lines)
                }
            }
            return
        }

        // This is the network fallback. Only HTTP 200 with a body passing isValid is accepted, and
        // anything else, including an exception from the call, shows the fail status rather than
        // the empty one.
        showStatus(context.getString(R.string.playing_lyric_loading))
        job = scope.launch {
            val result = runCatching {
                val lrcResp = DiscoverRepository.instance.fetchLrc(matchedSong.getSongId())
                if (lrcResp.code() == 200 && lrcResp.body().isValid()) {
                    lrcResp.body()
                } else {
                    throw IllegalStateException("lrc is invalid")
                }
            }
            // Cancellation is rethrown for the same reason as in the plugin branch, and
            // return@launch ends the coroutine after the fail status is shown.
            val lrcResult = result.getOrElse {
                if (it is CancellationException) throw it
                Log.e("PlayingLyricLoader", "load lrc error", it)
                showStatus(context.getString(R.string.playing_lyric_fail))
                return@launch
            }
            val lrcText = lrcResult.text()
            // The fetched text is written to disk off the main thread and then read back from the
            // returned file, so these lines go through the same parsing path as the other file
            // sources.
            val file = withContext(Dispatchers.IO) {
                matchedSong.saveLrcFile(lrcText)
            }
            parseLrcFile(file.path)
        }
    }

    private fun parseLrcFile(lrcFilePath: String) {
        // A read failure is treated like an empty file, so it shows the empty status instead of
        // throwing.
        val text = runCatching { File(lrcFilePath).readFileText() }.getOrDefault("")
        if (text.isBlank()) {
            showStatus(context.getString(R.string.playing_lyric_empty))
        } else {
            val lines = LyricParser.parse(text)
            showStatus(null)
            lyricsSink(lines)
        }
    }

    private fun findLocalFile(matchedSong: MatchedSource): File? {
        val source = matchedSong.localConfiguration ?: return null
        val uri = source.uri ?: return null
        val scheme = uri.scheme
        if (scheme != null && scheme != "file" && scheme != "content") {
            return null
        }
        // For content URIs the metadata path is preferred. Otherwise the first row's media store
        // DATA column is queried, and a missing row, a missing column or a query error all give an
        // empty path.
        @Suppress("KotlinConstantConditions")
        val path = if (scheme == "content") {
            // Falls back to the media store's data column when no path is known.
            matchedSong.mediaMetadata.getFilePath().ifEmpty {
                runCatching {
                    context.contentResolver.query(
                        uri,
                        arrayOf(MediaStore.MediaColumns.DATA),
                        null,
                        null,
                        null
                    )?.use { cursor ->
                        val dataColumn =
                            cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                        if (cursor.moveToFirst() && dataColumn >= 0) {
                            cursor.getString(dataColumn).orEmpty()
                        } else {
                            ""
                        }
                    }.orEmpty()
                }.getOrDefault("")
            }
        } else {
            // For file and scheme-less URIs the URI path comes first, falling back to the metadata
            // path when it is empty. An empty result from either branch returns null.
            uri.path.orEmpty()
                .ifEmpty { matchedSong.mediaMetadata.getFilePath() }
        }?.ifEmpty { null } ?: return null
        val file = File(path)
        // A path that names a directory or no longer exists gives null, so callers only ever
        // receive a regular file.
        return if (file.isFile) file else null
    }
}
