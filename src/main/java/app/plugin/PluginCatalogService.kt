/*
 * Builds the list of searchable music sources and runs searches and detail-page track loads
 * against either the LX hosted catalog or an installed plugin. Each public search or detail call
 * first checks for an LX key the catalog supports and, if there is one, answers from
 * LxSourceSearch, LxSourceCatalog or LxLeaderboard; otherwise it looks up the plugin and goes
 * through callPluginMethod. That method sends JSON arguments to PluginEngine and turns any failure
 * into an empty list. Raw JSON strings stored on sheets, artists and albums carry marker keys such
 * as _isAlbum, _importedTracks and _lxSource, which later detail loads read back. The getCoverUrl,
 * getImageUrl and getArtistName helpers at the end pull loosely named fields out of plugin JSON.
 */
package app.plugin

import org.json.JSONArray as JsonArray
import org.json.JSONObject as JsonObject
import app.lx.JsonFields.firstNonEmptyString
import app.lx.JsonFields.firstPositiveLong
import app.lx.JsonFields.stripHtml
import app.lx.LxLeaderboard
import app.lx.LxSourceCatalog
import app.lx.LxSourceSearch
import app.settings.SourceSwitchSettings
import app.plugin.PluginDetailTarget as PluginDetail
import app.plugin.SheetKeywords.SHEET_TYPE_KEYS
import android.util.Log
import java.util.Locale

/**
 * Interacts with installed plugins and the LX hosted sources.
 */
object PluginCatalogService {

    // ── Public API ──────────────────────────────────────────────────────

    /**
     * Load all available source options (LX hosted + installed plugins).
     * LX hosted sources appear first, in the configured platform order,
     * before plugin sources.
     */
    fun loadSources(): List<PluginSourceOption> {
        // Sources are rebuilt from the repository on every call, so a plugin that is enabled or
        // disabled shows up on the next call without any cache.
        val enabledPlugins = PluginRepository.getEnabledPlugins()

        // LX-format plugins do not each become options. They only decide which hosted platform
        // keys are offered.
        val lxPlugins = enabledPlugins.filter { it.format == "lx" }

        // Walks the configured platform order and keeps a key only if some LX plugin lists it
        // after normalization. For example, with order [a, b, c] and one LX plugin covering c and
        // a, the options come out as a then c, and b is dropped.
        val lxOptions: List<PluginSourceOption> = if (lxPlugins.isEmpty()) {
            emptyList()
        } else {
            val orderedKeys = SourceSwitchSettings.INSTANCE.getPlatformOrder() as List<String>
            // Pick the first LX plugin that supports each ordered source.
            orderedKeys.mapNotNull { key ->
                val plugin = lxPlugins.firstOrNull { plugin ->
                    plugin.platforms.map { MusicSources.normalizeSource(it) }.contains(key)
                } ?: return@mapNotNull null
                // The id uses an "lx__" prefix plus the platform key. The owning plugin id is kept
                // so plugin fallbacks still have a plugin to call.
                PluginSourceOption(
                    "lx__$key",
                    MusicSources.displayName(key),
                    "lx",
                    plugin.id,
                    key
                )
            }
        }

        // Each non-LX plugin can expand into several options through the factory. These always
        // come after every LX option.
        val nonLxOptions = enabledPlugins
            .filter { it.format != "lx" }
            .flatMap { PluginSourceOption.OptionFactory.buildOptions(it) }

        // Keeps the order the UI sees: hosted platforms first, then plugin options in repository
        // order.
        return lxOptions + nonLxOptions
    }

    /** Find source by ID. */
    fun findSourceById(id: String): PluginSourceOption? {
        // Rebuilds the whole source list for each lookup. It returns null when no option has this
        // id, for example after its plugin is disabled.
        return loadSources().find { it.id == id }
    }

    /** Whether the option can be searched via LX direct mode (no plugin required). */
    fun isLxSearchable(option: PluginSourceOption): Boolean {
        // Needs both the LX format and a platform key the catalog supports. A null lxKey is passed
        // to isSupportedSource as is.
        return option.format == "lx" && MusicSources.isSupportedSource(option.lxKey)
    }

    // ── Search: Tabbed Content ──────────────────────────────────────────

    /**
     * Search song tracks.
     */
    suspend fun searchTracks(
        source: PluginSourceOption,
        keyword: String,
        page: Int
    ): PluginPage<PluginSong> {
        // Copied into a local so the null check smart-casts it for the call below.
        val lxKey = source.lxKey
        if (isLxSearchable(source) && lxKey != null) {
            // The LX path ignores the page and asks for up to 60 songs at once. That is why it
            // always reports the end of results.
            val songs = LxSourceSearch.searchSongs(lxKey, keyword, 60)
            return PluginPage(songs, true)
        }

        // A missing plugin gives an empty final page rather than an error.
        val plugin = PluginRepository.findPlugin(source.pluginId) ?: return PluginPage(emptyList(), true)

        val songs = PluginEngine.searchMusic(plugin, keyword, page, "music")
        // A page shorter than 30 items is taken as the last page. A plugin that returns exactly 30
        // items on its last page therefore causes one more, empty request.
        return PluginPage(songs, songs.size < 30)
    }

    /**
     * Search music sheets (playlists).
     */
    suspend fun searchSheets(
        source: PluginSourceOption,
        keyword: String,
        page: Int
    ): PluginPage<PluginSheet> {
        val lxKey = source.lxKey
        if (isLxSearchable(source) && lxKey != null) {
            // The LX path does use the page and a page size of 30. It relies on the catalog's own
            // end flag.
            val result = LxSourceCatalog.searchSheets(lxKey, keyword, page, 30)
            // Rebuilt only so the sheet carries this option's display name as its source name.
            // Every other field is copied unchanged.
            return PluginPage(
                result.data.map { sheet ->
                    PluginSheet(
                        sheet.id,
                        sheet.title,
                        sheet.artist,
                        sheet.coverUrl,
                        sheet.playCount,
                        sheet.trackCount,
                        source.name,
                        sheet.isAlbum,
                        sheet.lxKey,
                        sheet.importedSongs,
                        sheet.raw
                    )
                },
                result.isEnd
            )
        }

        // Plugin sheet search below always asks for page 1, whatever page was passed in.
        val plugin = PluginRepository.findPlugin(source.pluginId) ?: return PluginPage(emptyList(), true)

        // Try each sheet search type in turn.
        for (type in SHEET_TYPE_KEYS) {
            // Plugin search arguments are positional: keyword, page, search type.
            val args = JsonArray().apply {
                put(keyword)
                put(1)
                put(type)
            }
            // Each type costs a full plugin call, and a call that throws counts the same as an
            // empty result.
            val raw = callPluginMethod(plugin, "search", args)
            // Album results are stored as sheets. The flag written into their raw JSON makes
            // getSheetTracks send them to getAlbumTracks later.
            val isAlbum = type == "album"
            // Items with no usable title after HTML stripping are dropped. The id falls back to
            // the title, so two items with the same title and no id share an id.
            val sheets = raw.mapNotNull { item ->
                val title = nonBlankOrNull(item.firstNonEmptyString("title", "name", "album", "playlistName", "specialname", "dissname"))
                    ?: return@mapNotNull null
                // Copies the item so that adding the album flag does not change the object
                // returned by the plugin.
                val rawForSheet = JsonObject(item.toString()).also {
                    if (isAlbum) it.put("_isAlbum", true)
                }
                // The first non-empty key in this order becomes the id.
                val id = item.firstNonEmptyString("id", "albumId", "songId", "musicId", "disstid", "specialid")
                    ?: title
                // The artist comes from the flat name fields first, then from the nested array or
                // creator forms handled by getArtistName. The count fields fall back to
                // firstPositiveLong's result for missing values.
                PluginSheet(
                    id,
                    title,
                    nonBlankOrNull(
                        item.firstNonEmptyString("artist", "author", "singer", "nickname")
                            ?: PluginCatalogService.getArtistName(item)
                    ).orEmpty(),
                    PluginCatalogService.getCoverUrl(item).orEmpty(),
                    item.firstPositiveLong("playCount", "playcount", "play_count", "listennum"),
                    item.firstPositiveLong("trackCount", "trackcount", "track_count", "songnum").toInt(),
                    source.name,
                    isAlbum, null, emptyList(),
                    rawForSheet.toString()
                )
            }.filter { it.title.isNotEmpty() }

            // The first type that produces any sheet wins, and later types are not tried. Its
            // results are reported as the only page.
            if (sheets.isEmpty()) continue
            return PluginPage(sheets, true)
        }

        // Fallback: treat as importMusicSheet
        val imported = importMusicSheet(plugin, source, keyword)
        // The keyword is passed on as a sheet id. This returns a single wrapped sheet, or nothing
        // if the plugin cannot import.
        return PluginPage(imported, true)
    }

    /**
     * Search by artist name.
     */
    suspend fun searchArtists(
        source: PluginSourceOption,
        keyword: String
    ): List<PluginArtist> {
        // The LX path has no artist endpoint, so artists are built by grouping song results by
        // singer.
        val lxKey = source.lxKey
        if (isLxSearchable(source) && lxKey != null) {
            val allSongs = LxSourceSearch.searchSongs(lxKey, keyword, 60)
            // LinkedHashMap keeps the order in which each singer first appears. Songs by A, B, A
            // give artist A with two songs, then B with one.
            val grouped = LinkedHashMap<String, MutableList<PluginSong>>()
            for (song in allSongs) {
                val key = song.singer.trim()
                // Songs with a blank singer are left out and do not form an empty-named artist.
                if (key.isEmpty()) continue
                grouped.getOrPut(key) { mutableListOf() }.add(song)
            }
            // The cover is the first non-empty cover among that singer's songs, in search order.
            return grouped.map { (artistName, songs) ->
                val cover = songs.firstOrNull { it.coverUrl.isNotEmpty() }?.coverUrl.orEmpty()
                // The id combines the platform key and the artist name, so it is unique only per
                // name within one platform.
                PluginArtist(
                    "$lxKey:artist:$artistName",
                    artistName,
                    cover,
                    MusicSources.displayName(lxKey),
                    JsonObject().apply {
                        // These fields are stored in the raw JSON, which lets a later detail load
                        // know which hosted platform and name produced this artist.
                        put("_lxSource", lxKey)
                        put("name", artistName)
                        put("keyword", keyword)
                    }.toString()
                )
            }
        }

        // From here the plugin's own artist search is used, always on page 1.
        val plugin = PluginRepository.findPlugin(source.pluginId) ?: return emptyList()

        val args = JsonArray().apply {
            put(keyword)
            put(1)
            put("artist")
        }
        val raw = callPluginMethod(plugin, "search", args)
        // The id falls back to the name when the plugin gives none.
        return raw.mapNotNull { item ->
            val name = nonBlankOrNull(item.firstNonEmptyString("name", "title", "artist")) ?: return@mapNotNull null
            PluginArtist(
                item.firstNonEmptyString("id", "artistId") ?: name,
                name,
                PluginCatalogService.getCoverUrl(item).orEmpty(),
                source.name,
                item.toString()
            )
        }.filter { it.name.isNotEmpty() }
    }

    /**
     * Search albums.
     */
    suspend fun searchAlbums(
        source: PluginSourceOption,
        keyword: String
    ): List<PluginAlbum> {
        // Like artists, LX albums are built from song results, since no album search is called
        // here.
        val lxKey = source.lxKey
        if (isLxSearchable(source) && lxKey != null) {
            val allSongs = LxSourceSearch.searchSongs(lxKey, keyword, 60)
            val grouped = LinkedHashMap<String, PluginAlbum>()
            for (song in allSongs) {
                // Songs with no album name are skipped.
                val albumName = song.albumName.trim()
                if (albumName.isEmpty()) continue
                // A blank album id falls back to the album name, so albums without ids that share
                // a name merge into one entry.
                val albumId = song.albumId.ifBlank { albumName }
                val key = "$lxKey:$albumId"
                val existing = grouped[key]
                if (existing != null) {
                    // Later songs by the same album only fill in a cover that is still missing.
                    // The first song decides the name and artist.
                    if (existing.coverUrl.isEmpty() && song.coverUrl.isNotEmpty()) {
                        grouped[key] = PluginAlbum(
                            existing.id,
                            existing.name,
                            existing.artist,
                            song.coverUrl,
                            existing.sourceName,
                            existing.raw
                        )
                    }
                    continue
                }
                // The id here is the fallback-resolved one, while raw albumId keeps the song's
                // original value, which may be blank.
                grouped[key] = PluginAlbum(
                    albumId,
                    albumName,
                    song.singer,
                    song.coverUrl,
                    MusicSources.displayName(lxKey),
                    JsonObject().apply {
                        put("_lxSource", lxKey)
                        put("id", albumId)
                        put("name", albumName)
                        put("title", albumName)
                        // loadLxDetailTracks looks up albumId after id, so a blank value here lets
                        // id decide.
                        put("albumId", song.albumId)
                    }.toString()
                )
            }
            // Entries come back in the order each album first appeared in the search.
            return grouped.values.toList()
        }

        // From here the plugin's album search is used, always on page 1.
        val plugin = PluginRepository.findPlugin(source.pluginId) ?: return emptyList()

        val args = JsonArray().apply {
            put(keyword)
            put(1)
            put("album")
        }
        val raw = callPluginMethod(plugin, "search", args)
        return raw.mapNotNull { item ->
            val name = nonBlankOrNull(item.firstNonEmptyString("title", "name", "album")) ?: return@mapNotNull null
            // When the item has no artist, the plugin's first platform name is shown in its place,
            // or an empty string.
            PluginAlbum(
                item.firstNonEmptyString("id", "albumId", "albumMid") ?: name,
                name,
                nonBlankOrNull(PluginCatalogService.getArtistName(item)) ?: plugin.platforms.firstOrNull().orEmpty(),
                PluginCatalogService.getCoverUrl(item).orEmpty(),
                source.name,
                item.toString()
            )
        }.filter { it.name.isNotEmpty() }
    }

    /**
     * Import a music sheet through the plugin and wrap its tracks in a single sheet.
     */
    suspend fun importMusicSheet(
        plugin: PluginSource,
        source: PluginSourceOption,
        sheetId: String
    ): List<PluginSheet> {
        // Plugins that do not advertise this method are not called at all.
        if (!plugin.availableMethods.contains("importMusicSheet")) return emptyList()

        // The import call takes only the sheet id as its argument.
        val args = JsonArray().apply {
            put(sheetId)
        }
        val items = callPluginMethod(plugin, "importMusicSheet", args)
        // If the import yields no objects, no placeholder sheet is created.
        if (items.isEmpty()) return emptyList()

        // The title is the plugin name plus a fixed suffix, and the artist is left empty.
        val title = "${plugin.name}收藏夹"
        val raw = JsonObject().apply {
            put("id", sheetId)
            put("title", title)
        }
        raw.put("name", title)
        // A copy of the raw items is stored in the sheet, so getSheetTracks can rebuild the tracks
        // later without calling the plugin again.
        raw.put("_importedTracks", JsonArray(items.toString()))
        // The cover is taken only from the first imported item, and is empty if that item has
        // none.
        val coverUrl = PluginCatalogService.getCoverUrl(items.first()).orEmpty()
        // The track count below is the raw item count, so it can be larger than the number of
        // songs that parse with a name.
        val songs = items.mapNotNull {
            PluginEngine.parseMusicItem(it, plugin)
        }.filter { it.name.isNotEmpty() }
        return listOf(
            PluginSheet(
                sheetId,
                title, "",
                coverUrl, 0L,
                items.size,
                source.name, false, null,
                songs,
                raw.toString()
            )
        )
    }

    // ── Detail expansion (for navigation) ───────────────────────────────

    /**
     * Load the tracks of a detail page, through LX when its source is supported,
     * otherwise through the plugin.
     */
    suspend fun loadDetailTracks(detail: PluginDetail, page: Int): PluginPage<PluginSong> {
        // A supported LX key takes precedence over the plugin id, even for details that came from
        // a plugin.
        val lxSource = detail.lxKey
        if (MusicSources.isSupportedSource(lxSource)) {
            return loadLxDetailTracks(detail, lxSource!!, page)
        }

        // A missing plugin or unparsable raw JSON both give an empty final page.
        val plugin = PluginRepository.findPlugin(detail.pluginId) ?: return PluginPage(emptyList(), true)

        val raw = runCatching { JsonObject(detail.raw) }.getOrNull() ?: return PluginPage(emptyList(), true)

        // Any kind other than artist or album, including a missing one, is treated as a sheet.
        val songs = when (detail.kind) {
            "artist" -> getArtistTracks(plugin, raw, page)
            "album" -> getAlbumTracks(plugin, raw, page)
            else -> getSheetTracks(plugin, raw, page)
        }
        // As in searchTracks, fewer than 30 songs marks the last page.
        return PluginPage(songs, songs.size < 30)
    }

    /**
     * Load the tracks of a detail page from an LX hosted source.
     */
    suspend fun loadLxDetailTracks(detail: PluginDetail, source: String, page: Int): PluginPage<PluginSong> {
        when (detail.kind) {
            "artist" -> {
                // Artist pages are filled by a song search on the artist title. The page is
                // ignored and the result is final.
                val songs = LxSourceSearch.searchSongs(source, detail.title, 60)
                return PluginPage(songs, true)
            }
            "album" -> {
                val raw = runCatching { JsonObject(detail.raw) }.getOrNull() ?: JsonObject()
                // Key order decides which id wins when several spellings are present.
                val albumId = raw.firstNonEmptyString("albumMid", "albumMID", "albumId", "id")
                val songs = if (!albumId.isNullOrEmpty()) {
                    LxSourceCatalog.getAlbumSongs(source, albumId, page, 60).data
                } else {
                    emptyList()
                }
                // Only an empty first page triggers the search fallback. An empty later page
                // simply ends paging.
                if (songs.isNotEmpty() || page > 1) {
                    return PluginPage(songs, songs.size < 30)
                }

                // Fallback: search by album title and keep songs from a matching album.
                val searched = LxSourceSearch.searchSongs(source, detail.title, 60)
                // Matching ignores case and accepts containment either way. Album "Blue (Deluxe)"
                // matches title "blue", and vice versa.
                val target = detail.title.trim().lowercase(Locale.ROOT)
                val matching = searched.filter { song ->
                    val album = song.albumName.trim().lowercase(Locale.ROOT)
                    album.isNotEmpty() && (album == target || album.contains(target) || target.contains(album))
                }
                // If nothing matches, the unfiltered search results are shown instead of an empty
                // page.
                return PluginPage(matching.ifEmpty { searched }, true)
            }
            "board" -> {
                // Missing or unparsable raw JSON both give an empty board id, which ends with an
                // empty page.
                val bangId = runCatching { JsonObject(detail.raw).optString("_lxBangid", "") }.getOrDefault("")
                if (bangId.isEmpty()) return PluginPage(emptyList(), true)
                // Errors from the leaderboard are swallowed into an empty list. Up to 100 songs
                // are asked for, as a single final page.
                val songs = runCatching {
                    LxLeaderboard.getBoardSongs(LxLeaderboard.BoardRequest(source, detail.title, bangId), 100)
                }.getOrDefault(emptyList())
                return PluginPage(songs, true)
            }
            else -> {
                val raw = runCatching { JsonObject(detail.raw) }.getOrNull() ?: JsonObject()
                // Several id spellings are accepted. The explicit _lxPlaylistId is preferred over
                // generic ones.
                val playlistId = raw.firstNonEmptyString("_lxPlaylistId", "id", "disstid", "specialid", "songListId")
                if (playlistId.isNullOrEmpty()) return PluginPage(emptyList(), true)
                val result = LxSourceCatalog.getPlaylistSongs(source, playlistId, page, 100)
                // Pages request 100 songs, but paging stops on the catalog's end flag or on fewer
                // than 30 results.
                return PluginPage(result.data, result.isEnd || result.data.size < 30)
            }
        }
    }

    /**
     * Get sheet tracks (PluginDetail with type "sheet").
     */
    suspend fun getSheetTracks(plugin: PluginSource, raw: JsonObject, page: Int): List<PluginSong> {
        // Imported sheet: tracks stored directly in _importedTracks
        val importedTracks = raw.opt("_importedTracks") as? JsonArray
        // Imported sheets hold all their tracks in the raw JSON, so only page 1 returns them.
        if (importedTracks != null) {
            if (page != 1) return emptyList()
            return (0 until importedTracks.length()).mapNotNull { index ->
                importedTracks.optJSONObject(index)?.let { PluginEngine.parseMusicItem(it, plugin) }
            }.filter { it.name.isNotEmpty() }
        }

        // Typed album (from an album search result)
        if (raw.optBoolean("_isAlbum")) {
            // The flag is removed from a copy before it is passed on, so the album method does not
            // see this marker key.
            val albumRaw = JsonObject(raw.toString()).apply { remove("_isAlbum") }
            return getAlbumTracks(plugin, albumRaw, page)
        }

        // The whole raw object is passed as the sheet argument, together with the page.
        if (plugin.availableMethods.contains("getMusicSheetInfo")) {
            val args = JsonArray().apply {
                put(raw)
                put(page)
            }
            val items = callPluginForSongs(plugin, "getMusicSheetInfo", args)
            // An empty plugin result falls through to the title search below, but only on page 1.
            if (items.isNotEmpty()) return items
        }

        // The search fallback is not paged, so later pages end empty here.
        if (page != 1 || !plugin.supportsSearch()) return emptyList()

        // Fallback: search by sheet title.
        val title = raw.firstNonEmptyString("title", "name").stripHtml()
        // A title that is empty after HTML stripping is not searched.
        if (title.isEmpty()) return emptyList()
        return PluginEngine.searchMusic(plugin, title, 1, "music")
    }

    /**
     * Get album tracks (PluginDetail with type "album").
     */
    suspend fun getAlbumTracks(plugin: PluginSource, raw: JsonObject, page: Int): List<PluginSong> {
        // Without the album method, the only source is a page-1 search by album title.
        if (!plugin.availableMethods.contains("getAlbumInfo")) {
            if (page != 1 || !plugin.supportsSearch()) return emptyList()
            // Fallback: search by album name.
            val title = raw.firstNonEmptyString("title", "name", "album").stripHtml()
            if (title.isEmpty()) return emptyList()
            return PluginEngine.searchMusic(plugin, title, 1, "music")
        }

        // Provide the `albumMID` key when the album id only exists under another spelling.
        val augmented = JsonObject(raw.toString())
        // If the same id appears under several spellings, the first non-empty one in this order is
        // used.
        val mid = augmented.firstNonEmptyString("albumMID", "albummid", "albumMid")
        if (mid != null && !augmented.has("albumMID")) {
            augmented.put("albumMID", mid)
        }

        val args = JsonArray().apply {
            put(augmented)
            put(page)
        }
        // Calls the plugin's album method with the copied object and the page.
        val items = callPluginForSongs(plugin, "getAlbumInfo", args)
        if (items.isNotEmpty()) return items

        // Forwarding to LX needs an album mid, so albums that only have a plain id stop here.
        if (mid.isNullOrEmpty()) return emptyList()

        // Uses the first hosted source that MusicSources matches to this plugin. If none matches,
        // the result is empty.
        val forwardSource = MusicSources.firstSupportedSource(plugin) ?: return emptyList()
        val fallback = LxSourceCatalog.getAlbumSongs(forwardSource, mid, page, 60)
        return fallback.data
    }

    /**
     * Get artist "works" (tracks) for a given artist.
     */
    suspend fun getArtistTracks(plugin: PluginSource, raw: JsonObject, page: Int): List<PluginSong> {
        // The third argument asks the plugin for the artist's songs.
        if (plugin.availableMethods.contains("getArtistWorks")) {
            val args = JsonArray().apply {
                put(raw)
                put(page)
                put("music")
            }
            val items = callPluginForSongs(plugin, "getArtistWorks", args)
            if (items.isNotEmpty()) return items
        }

        // As with sheets, the name search fallback applies only to page 1.
        if (page != 1 || !plugin.supportsSearch()) return emptyList()
        val name = raw.firstNonEmptyString("name", "title", "artist").stripHtml()
        if (name.isEmpty()) return emptyList()
        return PluginEngine.searchMusic(plugin, name, 1, "music")
    }

    /**
     * Call a plugin method and parse the returned objects into songs with a name.
     */
    private suspend fun callPluginForSongs(
        plugin: PluginSource,
        method: String,
        args: JsonArray
    ): List<PluginSong> {
        // Items that fail to parse, or that parse without a name, are dropped.
        return callPluginMethod(plugin, method, args).mapNotNull {
            PluginEngine.parseMusicItem(it, plugin)
        }.filter { it.name.isNotEmpty() }
    }

    /**
     * Call a plugin method and return the objects of its result array.
     */
    private suspend fun callPluginMethod(
        plugin: PluginSource,
        method: String,
        args: JsonArray
    ): List<JsonObject> {
        return try {
            // The arguments are sent as a JSON string with a 30_000 timeout value.
            val result = PluginEngine.callPlugin(plugin, method, args.toString(), 30_000L)
            // A result that is not ok is passed on as null, and anything that is not recognized as
            // a song array becomes an empty array.
            val arr = SongListFinder.asSongArray(if (result.ok) result.data else null) ?: JsonArray()
            (0 until arr.length()).mapNotNull { arr.optJSONObject(it) }
        } catch (e: Throwable) {
            // Any throwable, including a timeout, is logged with the plugin and method name and
            // becomes an empty result.
            Log.w("PluginCatalogService", "${plugin.name}.$method failed", e)
            emptyList()
        }
    }

    /** Standard helper: strip HTML, return null if nothing is left. */
    private fun nonBlankOrNull(value: String?): String? = value.stripHtml().takeIf { it.isNotEmpty() }
}

/** Extract cover URL from various fields. Also checks nested objects. */
fun PluginCatalogService.getCoverUrl(item: JsonObject): String? {
    // Key order is priority order within each object searched.
    val coverKeys = arrayOf(
        "artwork", "cover", "coverImg", "coverUrl", "cover_url",
        "pic", "picurl", "picUrl", "img", "imgurl", "imgUrl",
        "albumPic", "picture", "album_pic_url", "hts_pic"
    )

    for (key in coverKeys) {
        getImageUrl(item, key)?.let { return it }
    }

    // Only one nested object is checked: rawData if it is an object, otherwise raw.
    val nested = item.opt("rawData") as? JsonObject ?: item.opt("raw") as? JsonObject
    if (nested != null) {
        for (key in coverKeys) {
            getImageUrl(nested, key)?.let { return it }
        }
    }

    // Container objects are checked last. Containers that are arrays or strings are skipped.
    val songContainers = arrayOf("song", "data", "music", "musicInfo", "detail", "al", "album")
    for (containerKey in songContainers) {
        // org.json's get throws for a missing key, where a missing field only means "not here".
        if (!item.has(containerKey)) continue
        val container = item.get(containerKey) as? JsonObject ?: continue
        for (key in coverKeys) {
            getImageUrl(container, key)?.let { return it }
        }
    }

    // Null means no recognizable URL was found in any of the three levels.
    return null
}

/** Extract image URL from a field, handling various formats. */
private fun getImageUrl(item: JsonObject, key: String): String? {
    // org.json's get throws for a missing key, where a missing field only means "no image here".
    if (!item.has(key)) return null
    // The value may be an object, a string, or any other JSON value.
    val value = item.get(key) ?: return null
    return when (value) {
        is JsonObject -> {
            // Object values are checked first under the well-known keys, in order, then under any
            // key, in the object's key iteration order.
            for (inner in arrayOf("url", "cover", "pic")) {
                if (!value.has(inner)) continue
                (value.get(inner) as? String)?.let { url ->
                    if (url.startsWith("http")) return url
                }
            }
            value.keys().asSequence().mapNotNull { name ->
                (value.get(name) as? String)?.takeIf { it.startsWith("http") }
            }.firstOrNull()
        }
        else -> {
            val str = value.toString().trim()
            // Plain values are accepted as http(s) or protocol-relative URLs. Inside objects only
            // strings starting with "http" are accepted.
            if (str.startsWith("http") || str.startsWith("//")) str else null
        }
    }
}

/** Extract artist name from a track item. Handles various field names. */
fun PluginCatalogService.getArtistName(item: JsonObject): String? {
    // Flat string fields come first, in this order.
    item.firstNonEmptyString("artist", "singer", "author", "nickname")?.let { return it }

    // For array forms, the first array that yields any names is used, and its names are joined
    // with a fixed separator.
    for (key in arrayOf("artists", "ar", "singers")) {
        // org.json's get throws for a missing key, where a missing field only means "not here".
        if (!item.has(key)) continue
        val array = item.get(key) as? JsonArray ?: continue
        // Entries may be objects with a name field or plain strings. Blank strings and other types
        // are skipped.
        val names = (0 until array.length()).mapNotNull { index ->
            when (val entry = array.opt(index)) {
                is JsonObject -> entry.firstNonEmptyString("name", "artistName", "singerName")
                is String -> entry.takeUnless { it.isBlank() }
                else -> null
            }
        }
        if (names.isNotEmpty()) return names.joinToString("\u3001")
    }

    // The creator object is the last resort, which covers sheet-style items whose owner is stored
    // there.
    if (!item.has("creator")) return null
    val creator = item.get("creator") as? JsonObject ?: return null
    return creator.firstNonEmptyString("name", "nickname")
}
