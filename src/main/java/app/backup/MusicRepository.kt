/*
 * Turns backup records into song entities and pulls paged song lists from a catalog source.
 * buildSong first looks for a matching option among the named plugin's options, then among loaded
 * catalog sources in "lx" format. If neither matches, or there is no song JSON, it builds a plain
 * entity instead. loadSongs fetches pages until the stop flag is set, a page comes back empty or
 * the end is flagged, reporting running counts along the way, then drops duplicates.
 */
package app.backup

import android.net.Uri
import app.lx.LxSourceCatalog
import app.mine.playlist.ImportedCountCallback
import app.mine.playlist.ImportingFlagProvider
import app.music.entity.SongEntity
import app.music.util.toSongEntity
import app.plugin.MusicSources
import app.plugin.PluginCatalogService
import app.plugin.PluginMedia
import app.plugin.PluginRepository
import app.plugin.PluginSong
import app.plugin.PluginSourceOption

internal object MusicRepository {

    @JvmStatic
    fun buildSong(
        source: String?,
        lxKey: String,
        title: String,
        artist: String,
        album: String,
        durationSeconds: Long,
        cover: String,
        sourceSongJson: String,
        pluginId: String
    ): SongEntity {
        // A null source becomes an empty string, so it matches no option's lxKey.
        val normalizedSource = source?.let { MusicSources.normalizeSource(it) }.orEmpty()
        val option = if (pluginId.isNotEmpty()) {
            PluginRepository.findPlugin(pluginId)?.let {
                PluginSourceOption.OptionFactory.buildOptions(it) as List<PluginSourceOption>
            }?.firstOrNull { it.lxKey == normalizedSource }
        } else null
        // An option from the named plugin wins, and the catalog lookup runs only when none
        // matched.
        val pluginSource = option ?: source?.let { src ->
            val normalized = MusicSources.normalizeSource(src)
            PluginCatalogService.loadSources()
                .firstOrNull { it.format == "lx" && it.lxKey == normalized }
        }

        if (pluginSource == null || sourceSongJson.isEmpty()) {
            // Id is the unsigned 32-bit hash of source + key
            return SongEntity(
                1,
                ((source ?: "") + lxKey).hashCode().toLong() and 0xffffffffL,
                title, artist, 0, album, 0L, cover, durationSeconds, "", "", "", 0L
            ).apply {
                // The plugin URI is attached only when song JSON exists, which here means no
                // source matched, so pluginId stays empty.
                source?.takeIf { sourceSongJson.isNotEmpty() }?.let {
                    uri = Uri.Builder()
                        .scheme("plugin")
                        .authority("music")
                        .appendQueryParameter("pluginId", "")
                        .appendQueryParameter("source", it)
                        .appendQueryParameter("song", sourceSongJson)
                        .build()
                        .toString()
                }
            }
        }

        val song = PluginSong(
            title,
            artist,
            album,
            "", lxKey,
            pluginSource.lxKey ?: source.orEmpty(),
            durationSeconds.toString(),
            cover,
            sourceSongJson
        )
        // The chosen source's pluginId decides which plugin builds the playable media.
        return PluginMedia.buildPlayable(pluginSource.pluginId, song).toSongEntity()
    }

    suspend fun loadSongs(
        source: String,
        key: String,
        stopped: ImportingFlagProvider,
        onProgress: ImportedCountCallback
    ): List<PluginSong> {
        val result = mutableListOf<PluginSong>()
        // Sources "wy" and "kw" are fetched 500 per page, and all others 100.
        val limit = if (MusicSources.normalizeSource(source) in listOf("wy", "kw")) 500 else 100
        var page = 1
        // The flag is checked only before each request, so a page already being fetched is still
        // added.
        while (!(stopped() as Boolean)) {
            val batch = LxSourceCatalog.fetchPage(source, key, page, limit)
            // An empty page also ends the loop, even when isEnd was never set.
            if (batch.items.isEmpty()) break
            result.addAll(batch.items)
            onProgress(result.size)
            if (batch.isEnd) break
            page++
        }
        // Keeps the first song for each source and songId pair, for example when pages overlap.
        return result.distinctBy { it.source to it.songId }
    }
}
