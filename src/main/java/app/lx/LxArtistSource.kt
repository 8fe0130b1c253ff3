/*
 * Builds one page of artists for a music source. fetchArtistList normalizes the source and returns
 * an empty list for unsupported sources or non-positive paging. Otherwise wy and kg query their
 * own artist endpoints, and every other source derives artists from a song list. That song list
 * comes from a PlayerState sheet or, failing that, the first sheet search result. Exceptions from
 * any fetcher are logged and become an empty list.
 */
package app.lx

import android.util.Log
import app.plugin.MusicSources
import app.plugin.PluginSong

object LxArtistSource {
    private val chartNames = setOf("热歌榜", "TOP500", "抖音热歌榜", "新歌榜")

    private suspend fun searchSongs(keyword: String): List<PluginSong> {
        // The keyword is the normalized source id, not search text. An entry of that source whose
        // name is in chartNames wins; otherwise any entry of the source is used.
        val chartSheet = PlayerState.entries().filter { it.source == keyword }
            .firstOrNull { it.name in chartNames }
            ?: PlayerState.entries().firstOrNull { it.source == keyword }
        if (chartSheet != null) {
            val songs = PlayerState.loadSongs(chartSheet, 100)
            // An empty sheet falls through to the search path rather than returning nothing.
            if (songs.isNotEmpty()) return songs
        }

        // Only the first search result is used, capped at 100 tracks.
        val sheet = SheetSearch.search(keyword, 1).firstOrNull() ?: return emptyList()
        return LxSourceCatalog.getPlaylistTracks(keyword, sheet.id, 1, 100).items
    }

    private suspend fun fetchArtistPage(source: String, page: Int, pageSize: Int): List<LxArtist> {
        // Artists are derived from one fixed song list, so only page 1 has data.
        if (page > 1) return emptyList()
        val songs = searchSongs(source)
        val groupedCount = HashMap<String, Int>()
        val first = LinkedHashMap<String, PluginSong>()
        songs.forEach { song ->
            val name = song.singer.trim()
            if (name.isEmpty()) return@forEach
            // Example: singers A, B, A give counts A=2, B=1, and A keeps song 1 as its first song.
            // The output is A then B. The sort is stable, so ties keep first-appearance order from
            // the LinkedHashMap.
            groupedCount[name] = (groupedCount[name] ?: 0) + 1
            if (!first.containsKey(name)) first[name] = song
        }
        return first.entries
            .sortedByDescending { groupedCount[it.key] ?: 0 }
            .take(pageSize)
            .map { (name, song) ->
                LxArtist(id = name, name = name, avatar = song.coverUrl, songCount = 0, fansCount = 0L, source = source)
            }
    }

    private suspend fun fetchKugouArtists(source: String, page: Int, pageSize: Int): List<LxArtist> {
        val url = "http://mobilecdn.kugou.com/api/v3/singer/list?version=9108&plat=0&area=0&hot=1&sort=1&page=$page&pagesize=$pageSize&with_res_tag=0"
        val body = Jsons.requestWithDefaultParams(url)
        val json = LxHostHttp.parseJsonObject(body)
        if (json == null) {
            error("kg artist response not JSON")
        }
        // A missing errcode reads as 0, meaning success. Any other value throws, and
        // fetchArtistList catches it.
        if (json.getInt("errcode", 0) != 0) {
            error("kg artist errcode=${json.getInt("errcode", 0)}")
        }
        val array = LxHostHttp.getJsonObject(json, "data")?.getArray("info") ?: return emptyList()
        return (0 until array.size)
            .mapNotNull { array.getObject(it) }
            .mapNotNull {
                val name = LxHostHttp.decodeHtml(it.getString("singername", ""))
                if (name.isBlank()) {
                    null
                } else {
                    LxArtist(
                        id = it.getString("singerid", ""),
                        name = name,
                        avatar = it.getString("imgurl", "").replace("{size}", "300"),
                        songCount = it.getInt("songcount", 0),
                        fansCount = it.getLong("fanscount"),
                        source = source
                    )
                }
            }
    }

    private suspend fun fetchNeteaseArtists(source: String, page: Int, pageSize: Int): List<LxArtist> {
        // The offset is zero-based: page 2 with pageSize 30 gives offset 30.
        val url = "https://music.163.com/api/artist/top?area=7&limit=$pageSize&offset=${(page - 1) * pageSize}"
        val headers = mapOf(
            "User-Agent" to "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0.3112.90 Safari/537.36",
            "Cookie" to "osver=Linux; version=2.10.6; channel=netease; os=pc; email=; requestId=; MUSIC_U=; __csrf=;",
            "Referer" to "https://music.163.com/"
        )
        val body = Jsons.requestWithParams(url, headers)
        val json = LxHostHttp.parseJsonObject(body)
        if (json == null) {
            error("wy artist response not JSON")
        }
        // A missing code reads as 0, which is not 200, so that case throws too.
        if (json.getInt("code", 0) != 200) {
            error("wy artist code=${json.getInt("code", 0)}")
        }
        val array = json.getArray("artists") ?: return emptyList()
        return (0 until array.size)
            .mapNotNull { array.getObject(it) }
            .mapNotNull {
                val name = LxHostHttp.decodeHtml(it.getString("name", ""))
                if (name.isBlank()) {
                    null
                } else {
                    LxArtist(
                        id = it.getString("id", ""),
                        name = name,
                        avatar = it.getString("picUrl", "").ifBlank { it.getString("img1v1Url", "") },
                        songCount = it.getInt("musicSize", 0),
                        fansCount = 0L,
                        source = source
                    )
                }
            }
    }

    suspend fun fetchArtistList(source: String, page: Int, pageSize: Int): List<LxArtist>? {
        val normalized = MusicSources.normalizeSource(source)
        if (!MusicSources.isSupportedSource(normalized) || page < 1 || pageSize <= 0) return emptyList()
        // error() throws IllegalStateException, which runCatching turns into the logged empty
        // result.
        return runCatching {
            when (normalized) {
                "wy" -> fetchNeteaseArtists(normalized, page, pageSize)
                "kg" -> fetchKugouArtists(normalized, page, pageSize)
                else -> fetchArtistPage(normalized, page, pageSize)
            }
        }.getOrElse {
            Log.e("LxArtistSource", "歌手列表失败: $normalized page=$page", it)
            emptyList()
        }
    }
}
