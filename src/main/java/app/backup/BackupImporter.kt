/*
 * Turns a user-picked backup file into the app's own library: playlists, favorites and play
 * history. readBackupText first unpacks zip or gzip bytes into JSON text. importLibrary handles
 * the app's own layout, and importPlaylistGroups handles playlist groups parsed elsewhere. Both
 * turn each entry into a SongEntity through toSongInfo. toSongInfo prefers a matching song on the
 * device and otherwise builds an online song, using buildSongEntity to pick a plugin source
 * option. One ImportContext is shared across all calls and holds the running counters, the lazily
 * loaded device songs and the favorite dedup set.
 */
package app.backup

import android.content.Context
import android.net.Uri
import app.json.JsonArray
import app.json.JsonObject
import app.history.HistoryRecordJob
import app.history.recordPlayedSong
import app.likesong.LikeSongProcessor
import music.local.LocalSongRepository
import app.music.entity.SongEntity
import app.music.util.toSongEntity
import app.plugin.MusicSources
import app.plugin.PluginCatalogService
import app.plugin.PluginMedia
import app.plugin.PluginRepository
import app.plugin.PluginSong
import app.plugin.PluginSourceOption
import app.core.isOk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.util.Locale
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import kotlin.math.abs
import top.wangchenyan.common.model.CommonResult

object BackupImporter {

    /**
     * Reads the display-name column through the content resolver; any exception or empty cursor
     * falls back to the URI's last path segment, then to the fixed "backup".
     */
    fun queryFileName(context: Context, uri: Uri): String {
        val name = runCatching {
            context.contentResolver.query(uri, arrayOf("_display_name"), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }.getOrNull()
        return name ?: uri.lastPathSegment ?: "backup"
    }

    /**
     * The file name and the leading bytes both decide the format, and zip is tested before gzip.
     * For example, "x.lxmc" starting with PK is still opened as a zip.
     */
    fun readBackupText(bytes: ByteArray, fileName: String): String {
        val extension = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
        // "PK" marks a zip archive, 0x1f 0x8b a gzip stream
        val isZip = extension == "zip" ||
            (bytes.size >= 4 && bytes[0] == 80.toByte() && bytes[1] == 75.toByte())
        val isGzip = extension == "lxmc" ||
            (bytes.size >= 2 && bytes[0] == 31.toByte() && bytes[1] == (-117).toByte())
        // Every non-directory entry is read fully into memory in archive order; a repeated entry
        // name overwrites the earlier bytes but keeps its first position.
        if (isZip) {
            val entries = LinkedHashMap<String, ByteArray>()
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    if (!entry.isDirectory) {
                        entries[entry.name] = zip.readBytes()
                    }
                    zip.closeEntry()
                    entry = zip.nextEntry
                }
            }
            // Entries are tried in priority order: first any .json, then any .lxmc that gunzips,
            // then any entry whose text starts with { or [. Otherwise the import fails with an
            // IllegalStateException.
            entries.entries.firstOrNull { it.key.lowercase(Locale.ROOT).endsWith(".json") }
                ?.let { return decodeUtf8(it.value) }
            // A broken .lxmc entry is swallowed here, so the search falls through to the content
            // sniff instead of failing.
            entries.entries.firstOrNull { it.key.lowercase(Locale.ROOT).endsWith(".lxmc") }?.let { entry ->
                runCatching { gunzipText(entry.value) }.getOrNull()?.let { return it }
            }
            entries.values.firstOrNull { content ->
                decodeUtf8(content).trimStart().let { it.startsWith("{") || it.startsWith("[") }
            }?.let { return decodeUtf8(it) }
            error("压缩包里未找到可识别的备份文件")
        }
        if (isGzip) {
            return gunzipText(bytes)
        }
        // Plain files are decoded as UTF-8 as they are; unlike zip entries, a byte order mark is
        // not stripped here.
        return String(bytes, Charsets.UTF_8)
    }

    suspend fun importLibrary(context: ImportContext, root: JsonObject) {
        // This label is what importPlaylistGroups later compares against, so it marks the context
        // as holding this app's own backup.
        context.backupName = "弦予音乐备份"
        // Plugins are loaded before any song is resolved, because buildSongEntity looks up plugins
        // and source options during resolution.
        runPluginScripts(context, root.getArray("plugins"))
        val playlists = root.getArray("playlists") ?: JsonArray()
        for (index in 0 until playlists.size) {
            val item = playlists.getObject(index) ?: continue
            val name = item.getString("name", "").trim()
            val songs = item.getArray("songs") ?: JsonArray()
            val collected = collectSongs(context, songs, null)
            // collectSongs runs before the empty-name check, so songs in an unnamed playlist can
            // still raise mismatchCount.
            if (name.isEmpty() || collected.isEmpty()) continue
            importPlaylist(context, name, collected)
        }

        val favorites = root.getArray("favorites") ?: JsonArray()
        for (index in 0 until favorites.size) {
            val item = favorites.getObject(index) ?: continue
            val resolved = when {
                // Entries with onlineSongJson or addedAt are read as this app's favorite shape.
                // The song id is the last path segment: "a/b/123" gives "123". A path with no
                // slash is used whole.
                item.map.containsKey("onlineSongJson") || item.map.containsKey("addedAt") -> {
                    val rawSource = item.getString("source", "")
                    val normalized = MusicSources.normalizeSource(rawSource)
                        .takeIf(MusicSources::isSupportedSource)
                    val path = item.getString("path", "")
                    buildSongEntity(
                        sourceCode = normalized,
                        pluginId = item.getString("pluginId", ""),
                        song = PluginSong(
                            name = item.getString("title", ""),
                            singer = item.getString("artist", ""),
                            albumName = item.getString("album", ""),
                            songId = path.substringAfterLast('/', path),
                            source = normalized ?: rawSource,
                            duration = item.getLong("durationMs").toString(),
                            coverUrl = item.getString("coverUrl", ""),
                            raw = item.getString("onlineSongJson", ""),
                        ),
                    )
                }

                else -> toSongInfo(context, item, null)
            } ?: continue
            // The shared seenSongIds set drops a favorite that was already imported; only a
            // successful LikeSongProcessor result is counted.
            if (!context.seenSongIds.value.add(resolved.songId)) continue
            val processingResult = context.songStore.process(resolved)
            if (processingResult.isOk()) {
                context.favoriteCount += 1
            }
        }

        val history = root.getArray("recentHistory") ?: JsonArray()
        for (index in 0 until history.size) {
            val item = history.getObject(index) ?: continue
            val song = item.getObject("song") ?: continue
            // History entries with neither a title nor any id key are skipped before resolution.
            if (readTitle(song).isEmpty() && readSongId(song).isEmpty()) continue
            // mismatchCount is saved and restored around the lookup, so unresolved history songs
            // never count as mismatches; only playlist and favorite misses do.
            val before = context.mismatchCount
            val resolved = toSongInfo(context, song, null) ?: continue
            context.mismatchCount = before
            // Each play is recorded on the IO dispatcher, and historyCount rises even though
            // recordPlayedSong returns no result here.
            withContext(Dispatchers.IO) { recordPlayedSong(resolved) }
            context.historyCount += 1
        }
    }

    suspend fun importPlaylistGroups(context: ImportContext, playlists: List<PlaylistData>) {
        for (playlist in playlists) {
            // The song layout is chosen from the backup name that the caller set earlier, once per
            // playlist. Any name other than that one label is treated as "musicfree".
            val detectedFormat = if (context.backupName == "洛雪音乐备份") "lxmusic" else "musicfree"
            val collected = collectSongs(context, playlist.songs, detectedFormat)
            if (collected.isEmpty()) continue
            importPlaylist(context, playlist.name, collected)
        }
    }

    /**
     * The playlist cover is the first song with a non-empty album cover, else an empty string.
     */
    private suspend fun importPlaylist(
        context: ImportContext,
        name: String,
        songs: ArrayList<SongEntity>,
    ) {
        val cover = songs.firstOrNull { it.albumCover.isNotEmpty() }?.albumCover ?: ""
        val outcome = withContext(Dispatchers.IO) {
            (ImportPlaylistAction(songs, name, cover, null) as suspend CoroutineScope.() -> CommonResult<ImportOutcome>)(this)
        }
        // A playlist counts only when the action succeeds and carries data; songCount grows by the
        // number the action reports as added, not by songs.size.
        if (outcome.isOk()) {
            val value = outcome.data ?: return
            context.playlistCount += 1
            context.songCount += value.added
        }
    }

    /**
     * Each plugin entry needs a non-blank "script" URL; the optional source.name is passed as the
     * plugin name, and load exceptions are swallowed per entry.
     */
    private suspend fun runPluginScripts(context: ImportContext, plugins: JsonArray?) {
        if (plugins == null) return
        for (index in 0 until plugins.size) {
            val plugin = plugins.getObject(index) ?: continue
            val url = plugin.getString("script", "").trim()
            if (url.isEmpty()) continue
            val pluginName = plugin.getObject("source")?.getString("name", "") ?: ""
            val result = runCatching { PluginRepository.loadPluginFromUrl(url, "", pluginName, false) }.getOrNull()
            if (result?.isOk() == true) {
                context.skippedCount += 1
            }
        }
    }

    /**
     * Resolves entries in order and drops repeats within this one playlist; unresolvable entries
     * are skipped silently here because toSongInfo already counted them.
     */
    private fun collectSongs(
        context: ImportContext,
        entries: JsonArray,
        detectedFormat: String?,
    ): ArrayList<SongEntity> {
        val filtered = ArrayList<SongEntity>()
        val seen = HashSet<String>()
        for (index in 0 until entries.size) {
            val entry = entries.getObject(index) ?: continue
            val info = toSongInfo(context, entry, detectedFormat) ?: continue
            val type = info.type
            val songId = info.songId
            // A resolved song with an empty uri still gets imported but is also counted as a
            // mismatch.
            if (info.uri.isEmpty()) {
                context.mismatchCount += 1
            }
            // The dedup key depends on the layout. Without a detected format it is the raw "path".
            // For type 0 it is the resolved path, and otherwise it is type and id, e.g. type 2, id
            // 42 gives "2#42". An empty key falls back to the type#id form.
            val key = if (detectedFormat == null) {
                entry.getString("path", "")
            } else if (type == 0) {
                info.path
            } else {
                "$type#$songId"
            }.ifEmpty { "$type#$songId" }
            if (key.isNotEmpty() && !seen.add(key)) continue
            filtered.add(info)
        }
        return filtered
    }

    /**
     * Returns a device song when the entry points at a local file, or an online song built from
     * its source fields. It returns null when a local file has no match, when the title is empty,
     * or when no id or platform is found.
     */
    private fun toSongInfo(
        context: ImportContext,
        entry: JsonObject,
        detectedFormat: String?,
    ): SongEntity? {
        // Entries already in a known layout are used as they are. Any other entry is rewritten
        // into one common shape, with alternate key names folded together, e.g. title falls back
        // to name and pluginId falls back to plugin_id and then remote_source_id.
        val normalized = if (
            detectedFormat != null ||
            entry.map.containsKey("localPath") ||
            entry.map.containsKey("musicInfo")
        ) {
            entry
        } else {
            val path = entry.getString("path", "")
            val webdav = path.startsWith("plugin://") || path.startsWith("lx://") || path.startsWith("http")
            JsonObject().apply {
                put("title", entry.getString("title", "").ifEmpty { entry.getString("name", "") })
                put("artist", entry.getString("artist", ""))
                put("album", entry.getString("album", ""))
                put("duration", readDurationSeconds(entry))
                put("coverUrl", entry.getString("coverUrl", "").ifEmpty { entry.getString("cover_thumb_path", "") })
                if (!webdav && path.isNotEmpty()) put("localPath", path)
                val pluginId = entry.getString("pluginId", "")
                    .ifEmpty { entry.getString("plugin_id", "") }
                    .ifEmpty { entry.getString("remote_source_id", "") }
                put("pluginId", pluginId)
                put("source", entry.getString("source", "").ifEmpty { entry.getString("source_type", "") })
                (entry.getObject("musicInfo") ?: entry.getObject("rawData"))?.let { put("musicInfo", it) }
                put("path", path)
            }
        }

        val title = readTitle(normalized)
        // The local path comes from localPath, then from a file: url, then from the first quality
        // whose url is a file: URI, in key order.
        val localPath = normalized.getString("localPath", "").trim().ifEmpty {
            val directUrl = normalized.getString("url", "")
            if (directUrl.startsWith("file:")) {
                decodeFileUri(directUrl)
            } else {
                normalized.getObject("qualities")?.keys()
                    ?.asSequence()
                    ?.mapNotNull { quality ->
                        normalized.getObject("qualities")?.getObject(quality)
                            ?.getString("url", "")
                            ?.takeIf { it.startsWith("file:") }
                    }
                    ?.firstOrNull()
                    ?.let(::decodeFileUri)
                    .orEmpty()
            }
        }

        // A local path is matched first by exact path, then by case-insensitive title plus artist.
        if (localPath.isNotEmpty()) {
            val localSongs = context.localSongs.value
            localSongs.firstOrNull { it.path == localPath }?.let { return it }

            val titleKey = toLowerKey(title)
            val artistKey = toLowerKey(readArtistName(normalized))
            val matched = localSongs.filter {
                toLowerKey(it.title) == titleKey &&
                    toLowerKey(it.artist) == artistKey
            }
            // When several songs share title and artist, the one closest in duration wins, within
            // 5 seconds. With candidates at 200000 and 215000 ms and a backup duration of 203 s,
            // 200000 is 3000 ms off and is chosen. With no duration the match is ambiguous and
            // fails.
            val durationMs = readDurationSeconds(normalized) * 1000
            val localMatch = when {
                matched.size == 1 -> matched[0]
                matched.size > 1 && durationMs > 0L -> {
                    val candidate = matched.minByOrNull { abs(it.duration - durationMs) }
                    candidate?.takeIf { abs(it.duration - durationMs) <= 5_000L }
                }

                else -> null
            }
            if (localMatch != null) return localMatch
            // A local entry without a match counts as a mismatch and returns null; it never falls
            // back to an online lookup.
            context.mismatchCount += 1
            return null
        }

        if (title.isEmpty()) return null

        // Only String values of platform or source are read, because optString returns null for
        // numbers.
        val resolvedPlatform = resolvePlatform(
            optString(normalized, "platform") ?: optString(normalized, "source"),
        )
        val platformLabel = resolvedPlatform.displayName
        val songId = readSongId(normalized).trim()
        // An empty platform label leaves normalizedName empty, so the entry is rejected even when
        // it has an id.
        if (songId.isEmpty() || resolvedPlatform.normalizedName.isEmpty()) return null

        val sourceCode = resolvedPlatform.sourceCode
        // The "lxmusic" layout gets a new raw object in that shape. Other layouts copy the
        // normalized entry and patch its fields.
        val rawJson = if (detectedFormat == "lxmusic" && sourceCode != null) {
            val duration = readDurationSeconds(normalized)
            // A platform prefix is stripped case-insensitively: with source code "kw", "KW_123"
            // becomes "123".
            val trimmedSongId = readSongId(normalized).let { current ->
                val prefix = "${sourceCode}_"
                if (current.startsWith(prefix, ignoreCase = true)) current.substring(prefix.length) else current
            }
            val qualityTypes = JsonArray()
            val qualityMap = JsonObject()
            // Each quality is written twice, as a list entry carrying its type and as a map keyed
            // by quality name, both with size and hash.
            val qualities = normalized.get("qualities")
            if (qualities is JsonObject) {
                qualities.keys().forEach { quality ->
                    val qualityObject = qualities.getObject(quality) ?: JsonObject()
                    val size = qualityObject.getString("size", "")
                    qualityTypes.put(
                        JsonObject().apply {
                            put("type", quality)
                            put("size", size)
                            put("hash", qualityObject.get("hash"))
                        }
                    )
                    qualityMap.put(
                        quality,
                        JsonObject().apply {
                            put("size", size)
                            put("hash", qualityObject.get("hash"))
                        }
                    )
                }
            }
            JsonObject().apply {
                put("name", title)
                put("singer", readArtistName(normalized))
                put("albumName", readAlbumName(normalized))
                put("albumId", firstNonEmpty(normalized, "albumId", "album_id", "albumid"))
                put("songmid", trimmedSongId)
                put("source", sourceCode)
                // The seconds are shown as minutes and seconds: 245 becomes "04:05".
                put("interval", "%02d:%02d".format(duration / 60, duration % 60))
                put("img", pickCoverUrl(normalized))
                put("types", qualityTypes)
                put("_types", qualityMap)
                put("hash", firstNonEmpty(normalized, "hash", "320hash"))
                put("strMediaMid", firstNonEmpty(normalized, "strMediaMid", "songmid", "mid").ifEmpty { trimmedSongId })
                put("songId", firstNonEmpty(normalized, "songId", "songid"))
                put("albumMid", normalized.getString("albumMid", ""))
                put("copyrightId", normalized.getString("copyrightId", ""))
            }.toString()
        } else {
            // Works on a copy parsed from the entry's text, so the entry itself stays unchanged.
            val pluginMusic = JsonObject(normalized.toString()).apply {
                // The id is taken from id, then musicId, then the resolved songId. With
                // useNumericId, " 123 " becomes the number 123, and a non-numeric id is kept as it
                // is.
                put("id", when {
                    get("id") != null -> get("id")
                    get("musicId") != null -> get("musicId")
                    else -> songId
                }.let { current ->
                    if (context.useNumericId) {
                        current.toString().trim().toLongOrNull() ?: current
                    } else {
                        current
                    }
                })
                put("title", title)
                put("artist", readArtistName(normalized))
                put("album", readAlbumName(normalized))
                // An existing platform value is kept; only a missing one is filled with the
                // resolved display name.
                if (!map.containsKey("platform")) {
                    put("platform", platformLabel)
                }
                // An http url is removed from the raw data, while file and other urls stay.
                if (getString("url", "").startsWith("http")) {
                    map.remove("url")
                }
            }
            pluginMusic.toString()
        }

        // pluginId comes from the normalized entry, which in the rewritten shape already folds in
        // the alternate plugin id keys.
        return buildSongEntity(
            sourceCode = sourceCode,
            pluginId = normalized.getString("pluginId", "").ifEmpty {
                normalized.getString("plugin_id", "")
            },
            song = PluginSong(
                name = title,
                singer = readArtistName(normalized),
                albumName = readAlbumName(normalized),
                songId = songId,
                source = sourceCode ?: platformLabel,
                duration = (readDurationSeconds(normalized) * 1000).toString(),
                coverUrl = pickCoverUrl(normalized),
                raw = rawJson,
            ),
        )
    }

    /**
     * A source option is found in three steps. First, the named plugin's option whose key equals
     * sourceCode. Then, the best-scoring catalog option for the song's platform. Last, a catalog
     * "lx" option with the normalized code.
     */
    private fun buildSongEntity(sourceCode: String?, pluginId: String, song: PluginSong): SongEntity? {
        val platform = song.source
        var option: PluginSourceOption? = null
        if (pluginId.isNotEmpty()) {
            val plugin = PluginRepository.findPlugin(pluginId)
            if (plugin != null) {
                option = PluginSourceOption.OptionFactory.buildOptions(plugin).firstOrNull { it.lxKey == sourceCode }
            }
        }
        if (option == null) {
            val options = PluginCatalogService.loadSources()
            val target = resolvePlatform(platform)
            // Rank every known source option against the song's platform
            val scored = options.map { candidate ->
                val kind = candidate.format
                val source = candidate.lxKey
                // Scores order the match types. 150 is for an "lx" option with the exact source
                // code, 140 or 110 for an equal normalized name, and 130 or 100 for the same
                // platform key, where "musicfree" options get the higher value.
                val score = if (kind == "lx" && target.sourceCode != null && source == target.sourceCode) {
                    150
                } else {
                    var best = 0
                    for (alias in listOf(candidate.name) + listOfNotNull(source)) {
                        val normalizedAlias = normalizePlatformName(alias)
                        if (normalizedAlias.isEmpty()) continue
                        if (normalizedAlias == target.normalizedName) {
                            best = maxOf(best, if (kind == "musicfree") 140 else 110)
                        }
                        val aliasKey = resolvePlatform(alias).platformKey
                        if (aliasKey.isNotEmpty() && aliasKey == target.platformKey) {
                            best = maxOf(best, if (kind == "musicfree") 130 else 100)
                        }
                    }
                    best
                }
                candidate to score
            }
            // Only positive scores qualify. Ties break by option name, so the choice does not
            // depend on catalog order.
            option = scored
                .filter { it.second > 0 }
                .sortedWith(compareByDescending<Pair<PluginSourceOption, Int>> { it.second }.thenBy { it.first.name })
                .firstOrNull()
                ?.first
            if (option == null && sourceCode != null) {
                val code = MusicSources.normalizeSource(sourceCode)
                option = PluginCatalogService.loadSources().firstOrNull { it.format == "lx" && it.lxKey == code }
            }
        }
        // A playable plugin song is built only when an option exists and raw data is present.
        // Otherwise MusicRepository builds the song from the plain fields, with an unparsable
        // duration read as 0.
        if (option != null && song.raw.isNotEmpty()) {
            return PluginMedia.buildPlayable(option.pluginId, song).toSongEntity()
        }
        return MusicRepository.buildSong(
            sourceCode,
            song.songId,
            song.name,
            song.singer,
            song.albumName,
            song.duration.toLongOrNull() ?: 0L,
            song.coverUrl,
            song.raw,
            pluginId,
        )
    }

    /**
     * Maps a free-form platform label to a known row. "kuwo_music" compacts to "kuwomusic", drops
     * the music suffix to "kuwo", and matches that alias. An alias of two or more characters also
     * matches as a substring.
     */
    private fun resolvePlatform(rawLabel: String?): PlatformInfo {
        val displayName = rawLabel?.trim().orEmpty()
        val normalizedInput = normalizePlatformName(displayName)
        // Rows are checked in table order and the first match wins, so a label holding several
        // short aliases resolves to the earliest row.
        for ((key, sourceCode, aliases) in PLATFORMS) {
            if (aliases.isEmpty()) continue
            val matched = aliases.any { alias ->
                val normalizedAlias = normalizePlatformName(alias)
                normalizedInput == normalizedAlias ||
                    (normalizedAlias.length >= 2 && normalizedInput.contains(normalizedAlias))
            }
            // The table's second element stands in for an empty label; sourceCode is null for rows
            // without an entry in PLATFORM_CODES.
            if (matched) {
                return PlatformInfo(
                    displayName = displayName.ifEmpty { sourceCode },
                    normalizedName = normalizedInput,
                    platformKey = key,
                    sourceCode = PLATFORM_CODES[key],
                )
            }
        }
        // For an unknown label the normalized text itself becomes the platform key, so two unknown
        // labels still compare equal when they normalize alike.
        return PlatformInfo(
            displayName = displayName.ifEmpty { "未知来源" },
            normalizedName = normalizedInput,
            platformKey = normalizedInput,
            sourceCode = MusicSources.normalizeSource(displayName)
                .takeIf(MusicSources::isSupportedSource),
        )
    }

    /**
     * Guesses a playlist-group layout from field names, looking at no more than 50 songs in total
     * across all groups' musicList arrays.
     */
    fun detectSourceFormat(list: JsonArray): String? {
        var musicFreeScore = 0
        var bakaScore = 0
        var sampled = 0

        for (index in 0 until list.size) {
            val group = list.getObject(index) ?: continue
            val songs = group.getArray("musicList") ?: continue
            for (songIndex in 0 until songs.size) {
                if (sampled >= 50) break
                sampled += 1
                // A missing song object is still counted as sampled while adding no score, which
                // raises the threshold.
                val song = songs.getObject(songIndex) ?: JsonObject()
                val map = song.map

                if (song.getString("artist", "").isNotBlank()) bakaScore += 2
                if (song.getString("title", "").isNotBlank() && !map.containsKey("name")) bakaScore += 1
                if (song.getString("album", "").isNotBlank() && !map.containsKey("albumName")) bakaScore += 1

                if (song.getString("singer", "").isNotBlank()) musicFreeScore += 2
                if (song.getString("name", "").isNotBlank() && !map.containsKey("title")) musicFreeScore += 1
                if (song.getString("albumName", "").isNotBlank()) musicFreeScore += 1
                if (map.containsKey("musicId") && !map.containsKey("id")) musicFreeScore += 2
            }
            if (sampled >= 50) break
        }

        if (sampled == 0) return null
        // The winner has to lead by at least 30% of the sample, and never by less than 2. With 10
        // songs the threshold is 3, so scores of 20 and 5 give "bakamusic", while 8 and 6 give
        // null.
        val threshold = maxOf((sampled * 0.3).toInt(), 2)
        return when {
            bakaScore > musicFreeScore + threshold -> "bakamusic"
            musicFreeScore > bakaScore + threshold -> "musicfree"
            else -> null
        }
    }

    /**
     * Lifts each entry's meta object to the top level; entries without meta and non-object items
     * are handled separately, the latter being dropped.
     */
    fun flattenMetaList(entries: JsonArray): JsonArray {
        val result = JsonArray()
        for (index in 0 until entries.size) {
            val original = entries.getObject(index) ?: continue
            var item = original
            val meta = original.getObject("meta")
            if (meta != null) {
                val merged = JsonObject()
                meta.keys().forEach { key -> merged.put(key, meta.get(key)) }
                // Alias keys are added next to the original meta keys, not in place of them.
                meta.get("_qualitys")?.let { merged.put("qualities", it) }
                meta.get("picUrl")?.let { merged.put("img", it) }
                meta.get("filePath")?.let { merged.put("localPath", it) }
                // Top-level keys fill only gaps, so a meta value wins over an outer key with the
                // same name.
                original.keys().forEach { key ->
                    if (!merged.map.containsKey(key)) {
                        merged.put(key, original.get(key))
                    }
                }
                item = merged
            }
            result.put(item)
        }
        return result
    }

    /**
     * Covers are tried in this key order, and the first non-blank value wins.
     */
    private fun pickCoverUrl(entry: JsonObject): String {
        return listOf("artwork", "coverUrl", "img", "cover").firstNotNullOfOrNull { key ->
            entry.getString(key, "").takeIf { it.isNotBlank() }
        } ?: ""
    }

    // Drops a leading UTF-8 byte order mark before decoding
    private fun decodeUtf8(bytes: ByteArray): String {
        // The three bytes are compared as signed bytes.
        val content = if (
            bytes.size >= 3 &&
            bytes[0] == (-17).toByte() &&
            bytes[1] == (-69).toByte() &&
            bytes[2] == (-65).toByte()
        ) {
            bytes.copyOfRange(3, bytes.size)
        } else {
            bytes
        }
        return String(content, Charsets.UTF_8)
    }

    private fun gunzipText(bytes: ByteArray): String {
        val result = runCatching {
            GZIPInputStream(ByteArrayInputStream(bytes)).use { String(it.readBytes(), Charsets.UTF_8) }
        }
        // Any read or format failure turns into one IllegalStateException with a fixed message,
        // and the cause is dropped.
        return result.getOrElse { error("lxmc 备份解压失败：不是有效的 gzip 数据") }
    }

    // Accepts "m:ss" strings, seconds, or milliseconds (values above 1000)
    private fun readDurationSeconds(entry: JsonObject): Long {
        // Keys are tried in order, and the first one that yields a positive value wins. A zero,
        // negative, or unparsable value moves on to the next key.
        for (key in listOf("duration", "interval", "dt")) {
            val value = entry.get(key)
            // Each colon part multiplies the running total by 60, so "1:02:03" gives 3723 and
            // "3:05" gives 185. An unparsable part counts as 0.
            val seconds = if (value is String && value.contains(":")) {
                value.split(":").fold(0L) { total, part ->
                    total * 60 + (part.trim().toLongOrNull() ?: 0L)
                }
            } else {
                val number = (value as? Number)?.toDouble()
                    ?: value?.toString()?.trim()?.toDoubleOrNull()
                when {
                    number == null -> 0L
                    // A number above 1000 is read as milliseconds, so 245000 gives 245 seconds
                    // while 900 stays 900 seconds.
                    number.isFinite() && number > 0.0 -> {
                        (if (number > 1000.0) number / 1000 else number).toLong()
                    }

                    else -> 0L
                }
            }
            if (seconds > 0L) return seconds
        }
        return 0L
    }

    /**
     * A plain album string wins, then a nested album object's name, then albumName, then al.name,
     * and finally a fixed placeholder.
     */
    private fun readAlbumName(entry: JsonObject): String {
        val album = entry.getString("album", "").trim()
        if (album.isNotEmpty()) return album
        (entry.get("album") as? JsonObject)?.getString("name", "")
            ?.takeIf { it.isNotBlank() }
            ?.let { return it }
        val albumName = entry.getString("albumName", "").trim()
        if (albumName.isNotEmpty()) return albumName
        (entry.get("al") as? JsonObject)?.getString("name", "")
            ?.takeIf { it.isNotBlank() }
            ?.let { return it }
        return "未知专辑"
    }

    /**
     * A non-blank artist or singer string is used first. Otherwise the names in singerList are
     * joined with ", ", where each item is a string or an object with a name.
     */
    private fun readArtistName(entry: JsonObject): String {
        val artist = entry.getString("artist", "").trim()
        if (artist.isNotEmpty()) return artist
        val singer = entry.getString("singer", "").trim()
        if (singer.isNotEmpty()) return singer
        val names = ArrayList<String>()
        val singers = entry.getArray("singerList")
        if (singers != null) {
            for (index in 0 until singers.size) {
                val name = when (val item = singers.get(index)) {
                    is String -> item
                    else -> (item as? JsonObject)?.getString("name", "")
                }
                if (!name.isNullOrEmpty()) {
                    names.add(name)
                }
            }
        }
        if (names.isNotEmpty()) {
            return names.joinToString(", ")
        }
        return "未知歌手"
    }

    /**
     * Id keys are tried in SONG_ID_KEYS order.
     */
    private fun readSongId(entry: JsonObject): String {
        return firstNonEmpty(entry, *SONG_ID_KEYS.toTypedArray())
    }

    /**
     * Blank title and name values fall through to songname, and the result is trimmed.
     */
    private fun readTitle(entry: JsonObject): String {
        var title = entry.getString("title", "")
        if (title.isBlank()) title = entry.getString("name", "")
        if (title.isBlank()) title = entry.getString("songname", "")
        return title.trim()
    }

    private fun decodeFileUri(value: String): String {
        val path = value.removePrefix("file:///").removePrefix("file://")
        // Percent escapes are decoded, and the undecoded path is kept if decoding throws.
        return runCatching { Uri.decode(path) }.getOrDefault(path)
    }

    /**
     * Non-string values go through toString, and the text "null" counts as missing, like an empty
     * value.
     */
    private fun firstNonEmpty(entry: JsonObject, vararg keys: String): String {
        for (key in keys) {
            val value = entry.get(key) ?: continue
            val text = value.toString().trim()
            if (text.isNotEmpty() && text != "null") {
                return text
            }
        }
        return ""
    }

    /**
     * Title and artist keys compare case-insensitively and ignore outer whitespace.
     */
    private fun toLowerKey(value: String): String {
        return value.trim().lowercase(Locale.ROOT)
    }

    // Strips separators and generic suffixes so platform aliases compare loosely
    private fun normalizePlatformName(value: String): String {
        // Removes runs of whitespace, underscores, dots, dashes, slashes, brackets and similar
        // marks.
        val compact = value.replace(Regex("[\\s_.\\-—/\\\\()\\[\\]（）【】·]+"), "")
        val trimmed = compact.replace(Regex("(?:音乐|music|音源|source|插件|plugin)+$"), "")
        return trimmed.lowercase(Locale.ROOT)
    }

    /**
     * Only String values are returned, so a numeric field reads as null.
     */
    fun optString(entry: JsonObject, key: String): String? {
        return entry.get(key) as? String
    }

    /**
     * One named playlist and its raw song entries, as passed to importPlaylistGroups.
     */
    class PlaylistData(val name: String, val songs: JsonArray)

    /**
     * normalizedName is the compacted input used for alias comparison, while platformKey is the
     * table key, or the normalized input when nothing matched.
     */
    class PlatformInfo(
        val displayName: String,
        val normalizedName: String,
        val platformKey: String,
        val sourceCode: String?,
    )

    /**
     * Shared state for one import run. It is passed to every step, so the counters add up across
     * playlists, favorites and history.
     */
    class ImportContext(
        val context: Context,
        val songStore: LikeSongProcessor,
    ) {
        /**
         * These counts rise only when an import step succeeds.
         */
        var playlistCount = 0
        var songCount = 0
        var favoriteCount = 0
        var historyCount = 0
        // The songs the backup names that could not be placed (no local match, no source).
        var mismatchCount = 0
        // The plugins installed from the backup's scripts.
        var skippedCount = 0
        /**
         * The device songs are loaded once on first use and then reused for every local match in
         * the run.
         */
        val localSongs: Lazy<List<SongEntity>> = lazy {
            LocalSongRepository().load(context)
        }
        /**
         * Holds song ids of favorites only; playlists use their own per-playlist dedup in
         * collectSongs.
         */
        val seenSongIds: Lazy<MutableSet<Long>> = lazy { mutableSetOf<Long>() }
        /**
         * When set, raw plugin ids that parse as integers are stored as numbers instead of text.
         */
        var useNumericId = false
        /**
         * Compared by importPlaylistGroups to choose the song layout; importLibrary overwrites it.
         */
        var backupName = "备份"
    }

    /**
     * Each row gives a platform key, a display label and aliases. Order matters because
     * resolvePlatform returns the first matching row.
     */
    private val PLATFORMS: List<Triple<String, String, List<String>>> = listOf(
        Triple("netease", "网易云音乐", listOf("wy", "netease", "网易", "网易云", "网易云音乐")),
        Triple("qq", "QQ音乐", listOf("tx", "qq", "qqmusic", "腾讯", "腾讯音乐", "qq音乐")),
        Triple("kuwo", "酷我音乐", listOf("kw", "kuwo", "酷我", "酷我音乐")),
        Triple("kugou", "酷狗音乐", listOf("kg", "kugou", "酷狗", "酷狗音乐")),
        Triple("migu", "咪咕音乐", listOf("mg", "migu", "咪咕", "咪咕音乐")),
        Triple("bilibili", "哔哩哔哩", listOf("bilibili", "b站", "哔哩哔哩")),
    )

    /**
     * Short source codes by platform key; a key without an entry gets a null sourceCode.
     */
    private val PLATFORM_CODES = mapOf(
        "netease" to "wy",
        "qq" to "tx",
        "kuwo" to "kw",
        "kugou" to "kg",
        "migu" to "mg",
    )

    /**
     * The order here is the order of precedence when several id fields are present.
     */
    private val SONG_ID_KEYS = listOf("id", "songmid", "songId", "songid", "musicId", "hash")
}
