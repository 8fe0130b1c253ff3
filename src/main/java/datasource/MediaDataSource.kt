package datasource

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.TransferListener
import app.plugin.PluginMedia
import app.settings.AppSettings
import discover.DiscoverApi
import kotlinx.coroutines.runBlocking
import top.wangchenyan.common.CommonApp
import java.io.IOException

/**
 * The player's data source. A plugin song ("plugin:" uri) is resolved to its audio address and
 * request headers when it is opened, an online API song ("netease:" uri) to its play url; any
 * other uri is read by the default source (files, content, http).
 */
class MediaDataSource(private val context: Context) : DataSource {

    private val transferListeners = ArrayList<TransferListener>()
    private var upstream: DataSource? = null

    override fun addTransferListener(transferListener: TransferListener) {
        transferListeners.add(transferListener)
    }

    override fun open(dataSpec: DataSpec): Long {
        var spec = dataSpec
        val headers = HashMap<String, String>()
        if (PluginMedia.isPluginUri(dataSpec.uri)) {
            // Runs on the player's loading thread, which may block.
            val playable = try {
                runBlocking { PluginMedia.resolveAudioUrl(dataSpec.uri, AppSettings.INSTANCE.playSoundQuality2) }
            } catch (e: Exception) {
                throw IOException("plugin song could not be resolved", e)
            }
            spec = dataSpec.buildUpon().setUri(Uri.parse(playable.url)).build()
            headers.putAll(playable.headers)
        } else if (dataSpec.uri.scheme == "netease") {
            // An online API song: its play address at the play quality setting, asked for when opened.
            val songId = dataSpec.uri.lastPathSegment?.toLongOrNull() ?: 0L
            val url = try {
                runBlocking { DiscoverApi.api().getSongUrl(songId, AppSettings.INSTANCE.playSoundQuality2) }
                    .takeIf { it.code == CommonApp.config.apiConfig.successCode }?.data?.firstOrNull()?.url
            } catch (e: Exception) {
                throw IOException("online song could not be resolved", e)
            }
            if (url.isNullOrBlank()) throw IOException("no play address for song $songId")
            spec = dataSpec.buildUpon().setUri(Uri.parse(url)).build()
        }
        val httpFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(headers)
        val source = DefaultDataSource.Factory(context, httpFactory).createDataSource()
        transferListeners.forEach { source.addTransferListener(it) }
        upstream = source
        return source.open(spec)
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return upstream?.read(buffer, offset, length) ?: C.RESULT_END_OF_INPUT
    }

    override fun getUri(): Uri? = upstream?.uri

    override fun getResponseHeaders(): Map<String, List<String>> = upstream?.responseHeaders ?: emptyMap()

    override fun close() {
        val source = upstream
        upstream = null
        source?.close()
    }

    class Factory(private val context: Context) : DataSource.Factory {
        override fun createDataSource(): DataSource = MediaDataSource(context.applicationContext)
    }
}
