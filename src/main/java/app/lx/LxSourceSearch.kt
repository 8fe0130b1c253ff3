/*
 * Searches several music services by keyword and turns each service's JSON reply into one list of
 * host SearchSong objects. searchSongs picks a per-service search method from the source string.
 * Each method builds a request (some add headers, a timestamp signature or a computed sign), sends
 * it through the LxHostHttp helpers and maps rows into the internal Song and Quality model through
 * shared parsers such as parseSongs, parseFileSong and parseSongInto. searchSongs then serializes
 * every Song into a snake_case JSON string carried inside its SearchSong. The object keeps no
 * mutable state, only precompiled patterns and constant tables.
 */
package app.lx

import android.util.Base64
import android.util.Log
import kotlinx.coroutines.delay
import app.lx.Jsons as LxHostHttp
import app.plugin.PluginSong as SearchSong
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.HashSet
import java.util.Locale

/**
 * All members are stateless apart from the constant tables at the bottom, so concurrent searches
 * share nothing but those read-only values.
 */
object LxSourceSearch {
    /**
     * Normalized row from any service; fields a service does not supply stay null. albumId and
     * songId are Any? because they can hold raw JSON values, including JSONObject.NULL, which
     * searchSongs and putNullable screen out.
     */
    data class Song(
        val title: String,
        val singer: String,
        val album: String,
        val albumId: Any?,
        val mid: String,
        val source: String,
        val interval: String,
        val durationSeconds: Long,
        val image: String?,
        val hash: String?,
        val strMediaMid: String?,
        val songId: Any?,
        val albumMid: String?,
        val copyrightId: String?,
        val qualities: List<Quality>
    )

    /**
     * One quality tier of a song: a type label, a display size from formatFileSize, and a file
     * hash that only parseFileSong fills.
     */
    data class Quality(val type: String, val size: String?, val hash: String?)

    /**
     * Returns songs in the order the service returned them; an unknown source returns an empty
     * list at once, without a request or a log entry.
     */
    suspend fun searchSongs(source: String, keyword: String, pageSize: Int): List<SearchSong> {
        /**
         * A non-positive pageSize is replaced by a per-source default: 50 or 20 for the first two
         * matches, 30 for anything else, so pageSize 0 with any other source sends 30.
         */
        val limit = if (pageSize <= 0) {
            if (source == "") 50 else if (source == "") 20 else 30
        } else {
            pageSize
        }
        /**
         * The else branch returns from searchSongs itself, so only the known sources reach the
         * mapping below.
         */
        val songs = try {
            when (source) {
                "" -> searchKugou(keyword, limit)
                "" -> searchKuwo(keyword, limit)
                "" -> searchMigu(keyword, limit)
                "" -> searchQqMusic(keyword, limit)
                "" -> searchNetease(keyword, limit)
                else -> return emptyList()
            }
        } catch (e: Exception) {
            // Network or parsing failures end up here and give the same empty result as a search
            // with no hits, so callers cannot tell them apart.
            Log.e("LxSourceSearch", "" + source + " / " + keyword, e)
            emptyList()
        }

        return songs.map { song ->
            val durationText = if (song.durationSeconds <= 0L) {
                ""
            } else {
                // Values above this bound are milliseconds
                var seconds = song.durationSeconds
                // Example: 245000 is above the bound, becomes 245 seconds, and is formatted from 4
                // minutes and 5 seconds.
                if (seconds > 100000L) seconds /= 1000
                String.format("", seconds / 60, seconds % 60)
            }
            // The array keeps every quality in order, while lxTypes below is keyed by type, so a
            // later quality with the same type overwrites an earlier one there.
            val qualitiesArray = JSONArray().apply {
                for (q in song.qualities) {
                    put(JSONObject().apply {
                        put("type", q.type)
                        putNullable("size", q.size)
                        putNullable("hash", q.hash)
                    })
                }
            }
            val lxTypes = JSONObject().apply {
                for (q in song.qualities) {
                    put(q.type, JSONObject().apply {
                        putNullable("size", q.size)
                        putNullable("hash", q.hash)
                    })
                }
            }
            // putNullable keeps each optional key present as JSON null, so readers of this string
            // always find the same set of keys.
            val itemJson = JSONObject().apply {
                put("name", song.title)
                put("singer", song.singer)
                put("album_name", song.album)
                putNullable("album_id", song.albumId)
                put("songmid", song.mid)
                put("source", song.source)
                put("interval", song.interval)
                putNullable("img", song.image)
                putNullable("hash", song.hash)
                putNullable("str_media_mid", song.strMediaMid)
                putNullable("song_id", song.songId)
                putNullable("album_mid", song.albumMid)
                putNullable("copyright_id", song.copyrightId)
                put("types", qualitiesArray)
                put("lx_types", lxTypes)
            }.toString()

            // albumId becomes an empty string when it is null or JSONObject.NULL; the requested
            // source argument is passed here, not song.source.
            SearchSong(
                song.title,
                song.singer,
                song.album,
                song.albumId?.takeIf { it !== JSONObject.NULL }?.toString() ?: "",
                song.mid,
                source,
                durationText,
                song.image ?: "",
                itemJson
            )
        }
    }

    /**
     * org.json's put removes the key when given null, so null and JSONObject.NULL are both written
     * as JSONObject.NULL to keep the key.
     */
    private fun JSONObject.putNullable(key: String, value: Any?) {
        if (value == null || value === JSONObject.NULL) put(key, JSONObject.NULL) else put(key, value)
    }

    /**
     * Makes up to three attempts, waiting 600 ms before the second and 900 ms before the third. It
     * returns on the first reply that carries data.lists, even an empty one, and gives an empty
     * list only after every attempt fails.
     */
    private suspend fun searchKugou(keyword: String, pageSize: Int): List<Song> {
        val url = "https://songsearch.kugou.com/song_search_v2?keyword=${urlEncode(keyword)}&page=1&pagesize=$pageSize&userid=0&clientver=&platform=WebFilter&filter=2&iscorrection=1&privilege_filter=0&area_code=1"
        for (retry in 1..3) {
            if (retry > 1) delay(300L * retry)
            val payload = LxHostHttp.parseJsonObject(LxHostHttp.requestWithDefaultParams(url)) ?: continue
            // A missing or non-numeric error_code also counts as a failure, because the null cast
            // result never equals 0.
            if ((payload.opt("error_code") as? Number)?.toLong() != 0L) continue
            val data = LxHostHttp.getJsonArray(payload, "data.lists") ?: continue
            // The dedup set and the output list are created anew on each attempt, so a failed
            // attempt leaves nothing behind.
            val dedup = HashSet<String>()
            val songs = mutableListOf<Song>()
            // Rows are keyed by Audioid plus FileHash. A repeated key returns false, and the
            // caller then skips that row's nested group as well.
            fun parseKugou(item: JSONObject): Boolean {
                val audioId = toStringValue(item.opt("Audioid"))
                val hash = item.opt("FileHash") as? String ?: ""
                if (!dedup.add(audioId + hash)) return false
                val song = parseFileSong(item)
                songs.add(song)
                return true
            }
            // Each top-level row is parsed first, then the rows in its nested array. Children are
            // only visited when their parent row was new.
            for (i in 0 until data.length()) {
                val row = data.optJSONObject(i) ?: continue
                if (!parseKugou(row)) continue
                val group = row.opt("") as? JSONArray ?: continue
                for (j in 0 until group.length()) {
                    val child = group.optJSONObject(j) ?: continue
                    parseKugou(child)
                }
            }
            return songs
        }
        return emptyList()
    }

    /**
     * Sends a single search; when the reply reports a non-zero TOTAL but SHOW is "0", the request
     * is sent once more and the second reply is used instead.
     */
    private suspend fun searchKuwo(keyword: String, pageSize: Int): List<Song> {
        val url = "http://search.kuwo.cn/r.s?client=kt&all=${urlEncode(keyword)}" + "" + pageSize +
            "&uid=794762570&ver=kwplayer_ar_9.2.2.1&vipver=1&show_copyright_off=1&newver=1&ft=music&cluster=0&strategy=2012&encoding=utf8&rformat=json&vermerge=1&mobi=1&issubtitle=1"
        val first = LxHostHttp.parseJsonObject(LxHostHttp.requestWithDefaultParams(url)) ?: return emptyList()
        var payload = first
        // TOTAL and SHOW are read only as strings; non-string values fall back to "0" and "1",
        // which skips the second request.
        val total = first.opt("TOTAL") as? String ?: "0"
        val show = first.opt("SHOW") as? String ?: "1"
        if (total != "0" && show == "0") {
            payload = LxHostHttp.parseJsonObject(LxHostHttp.requestWithDefaultParams(url)) ?: return emptyList()
        }
        val rows = payload.opt("abslist") as? JSONArray ?: return emptyList()
        val songs = mutableListOf<Song>()
        for (i in 0 until rows.length()) {
            // A non-object row or a row without N_MINFO ends the whole search with an empty list,
            // discarding rows already parsed.
            val row = rows.optJSONObject(i) ?: return emptyList()
            val musicRid = row.opt("MUSICRID") as? String ?: ""
            val title = unescapeHtml(row.opt("SONGNAME") as? String ?: "")
            val album = unescapeHtml(row.opt("ALBUM") as? String ?: "")
            val singer = row.opt("ARTIST") as? String ?: ""
            val albumId = row.opt("ALBUMID") as? String ?: ""
            val minfo = row.opt("N_MINFO") as? String ?: return emptyList()
            val qualities = mutableListOf<Quality>()
            // Each N_MINFO entry is matched with qualityPattern. Group 2 is the bitrate and group
            // 4 the size, uppercased, e.g. "level:p,bitrate:320,format:mp3,size:10.2mb" gives
            // bitrate 320 and size "10.2MB"; bitrates not listed below are ignored.
            for (entry in minfo.split(*charArrayOf())) {
                val m = qualityPattern.find(entry) ?: continue
                val bitrate = m.groupValues[2]
                val size = m.groupValues[4].uppercase(Locale.ROOT)
                when (bitrate) {
                    "128" -> qualities.add(Quality("", size, null))
                    "320" -> qualities.add(Quality("", size, null))
                    "2000" -> qualities.add(Quality("flac", size, null))
                    "4000" -> qualities.add(Quality("", size, null))
                }
            }
            // Reverses the tiers so their order is the opposite of their order in N_MINFO.
            qualities.reverse()
            // DURATION must be a base-10 string; anything else becomes 0, which formatDuration
            // renders as "00:00".
            val durationSeconds = (row.opt("DURATION") as? String)?.toLongOrNull(10) ?: 0L
            val picBase = row.opt("web_albumpic_short") as? String ?: ""
            // Whitespace and surrounding slashes are removed before imagePathPattern matches are
            // replaced with "500/"; an empty path yields no image.
            val cleaned = picBase.trim().trim('/')
            val picUrl = if (cleaned.isEmpty()) null else "https://img3.kuwo.cn/star/albumcover/${cleaned.replace(imagePathPattern, "500/")}"
            songs.add(
                Song(
                    title = title,
                    singer = unescapeHtml(singer).replace('&', '、'),
                    album = album,
                    albumId = albumId,
                    mid = musicRid.replace("MUSIC_", ""),
                    source = "",
                    interval = formatDuration(durationSeconds.toDouble()),
                    durationSeconds = durationSeconds,
                    image = picUrl,
                    hash = null,
                    strMediaMid = null,
                    songId = null,
                    albumMid = null,
                    copyrightId = null,
                    qualities = qualities
                )
            )
        }
        return songs
    }

    /**
     * The sign is digestHex over the keyword, a fixed text and the timestamp. The same timestamp
     * string goes into the headers, so both must come from this one value.
     */
    private suspend fun searchMigu(keyword: String, pageSize: Int): List<Song> {
        val timestamp = System.currentTimeMillis().toString()
        val signText = keyword + "" + timestamp
        val sign = LxHostHttp.digestHex(signText)
        // The searchSwitch JSON turns on song, tagSong and bestShow results only and is
        // URL-encoded as one query value.
        val searchSwitch = urlEncode("""{"song":1,"album":0,"singer":0,"tagSong":1,"mvSong":0,"bestShow":1,"songlist":0,"lyricSong":0}""")
        val encoded = urlEncode(keyword)
        val base = StringBuilder("https://jadeite.migu.cn/music_search/v3/search/searchAll?isCorrect=0&isCopyright=1&searchSwitch=")
            .append(searchSwitch)
            .append("&pageSize=")
            .append(pageSize)
            .append("&text=")
            .append(encoded)
            .append("")
            .toString()
        val headers = mapOf(
            "uiVersion" to "A_music_3.6.1",
            "deviceId" to "",
            "timestamp" to timestamp,
            "sign" to sign,
            "channel" to "",
            "User-Agent" to "Mozilla/5.0 (Linux; U; Android 11.0.0; zh-cn; MI 11 Build/OPR1.170623.032) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30"
        )
        val payload = LxHostHttp.parseJsonObject(LxHostHttp.requestWithParams(base, headers)) ?: return emptyList()
        // Success requires the string "000000"; a numeric code fails the cast and ends the search
        // empty.
        if (payload.opt("code") as? String != "000000") return emptyList()
        // A missing songResultData or resultList becomes an empty array, so the search returns no
        // songs rather than failing.
        val resultList = getNestedDict(payload, "songResultData")?.opt("resultList") as? JSONArray ?: JSONArray()
        val dedup = HashSet<String>()
        val out = mutableListOf<Song>()
        // Entries may be single songs or arrays of songs. Both feed parseSongInto with one shared
        // set, so duplicates are removed across groups.
        for (i in 0 until resultList.length()) {
            val item = resultList.opt(i)
            when (item) {
                is JSONArray -> for (j in 0 until item.length()) parseSongInto(item.opt(j) as? JSONObject ?: continue, out, dedup)
                is JSONObject -> parseSongInto(item, out, dedup)
            }
        }
        return out
    }

    /**
     * Tries up to three times, clearing payload whenever the reply is unparsable or its code is
     * not 200. It waits 300 ms and 600 ms after the first two failures and not after the last.
     */
    private suspend fun searchNetease(keyword: String, pageSize: Int): List<Song> {
        val url = "https://music.163.com/api/search/get/web?s=${urlEncode(keyword)}&type=1&offset=0&limit=$pageSize"
        val headers = mapOf(
            "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/69.0.3497.100 Safari/537.36",
            "Referer" to "https://music.163.com",
            "Cookie" to "MUSIC_A=1"
        )
        var payload: JSONObject? = null
        for (retry in 1..3) {
            payload = LxHostHttp.parseJsonObject(LxHostHttp.requestWithParams(url, headers))
            if (payload != null && (payload.opt("code") as? Number)?.toLong() == 200L) break
            payload = null
            if (retry < 3) delay(300L * retry)
        }
        val json = payload ?: return emptyList()
        val songArray = LxHostHttp.getJsonArray(json, "result.songs") ?: return emptyList()
        // Non-object entries in result.songs are dropped before mapping.
        val songs = (0 until songArray.length()).mapNotNull { idx -> songArray.optJSONObject(idx) }
        return songs.mapNotNull { song ->
            val hasFirstType = song.has("")
            val hasFlac = song.has("")
            val qualityTypes = ArrayList<String>()
            if (hasFirstType) qualityTypes.add("")
            if (hasFlac) qualityTypes.add("flac")
            qualityTypes.add("")
            if (!hasFirstType) qualityTypes.add("")
            if (!hasFlac) qualityTypes.add("flac")
            qualityTypes.add("")
            qualityTypes.add("master")
            val qualities = qualityTypes.map { type -> Quality(type, null, null) }.distinct()
            val artists = song.opt("artists") as? JSONArray
            // Names of object entries with a string name are joined; a missing artists array gives
            // an empty singer.
            val singer = when {
                artists == null -> ""
                else -> (0 until artists.length()).mapNotNull { idx ->
                    val artist = artists.opt(idx) as? JSONObject ?: return@mapNotNull null
                    artist.opt("name") as? String
                }.joinToString("")
            }
            val album = song.optJSONObject("album")
            // The duration is read from the album object in milliseconds, e.g. 215000 becomes
            // 215.0 seconds, shown from 3 minutes and 35 seconds; a missing album or field gives
            // 0.
            val durationMillis = getDoubleField(album, "duration")
            val duration = durationMillis / 1000.0
            val title = song.opt("name") as? String ?: ""
            val albumName = album?.opt("name") as? String ?: ""
            val albumId = album?.opt("")
            // Only a numeric id is used, truncated to a Long string; otherwise the song gets an
            // empty mid.
            val songId = (song.opt("") as? Number)?.toLong()?.toString() ?: ""
            val picRaw = album?.opt("") as? String
            // A picture URL given directly is used, with http upgraded to https.
            val img = if (picRaw != null && picRaw.isNotEmpty()) {
                picRaw.replace("http://", "https://")
            } else {
                val fallbackPic = album?.opt("")
                val picId = when (fallbackPic) {
                    is Number -> fallbackPic.toLong().toString()
                    is String -> fallbackPic
                    else -> null
                }
                // A missing, empty or "0" picture id gives no image.
                if (picId.isNullOrEmpty() || picId == "0") {
                    null
                } else {
                    // Picture path is derived from a digest of the XOR-scrambled picture id
                    val picIdBytes = picId.toByteArray(Charsets.UTF_8)
                    // The key index wraps every 18 characters, so ids longer than 18 bytes reuse
                    // the key from its start.
                    val encryptedBytes = ByteArray(picIdBytes.size).apply {
                        picIdBytes.indices.forEach { index ->
                            this[index] = ("".get(index % 18).code xor picIdBytes[index].toInt()).toByte()
                        }
                    }
                    // The digest is Base64 encoded with '/' and '+' swapped for '_' and '-' so it
                    // fits in a URL path, and the plain picId becomes the file name.
                    val digest = MessageDigest.getInstance("").digest(encryptedBytes)
                    val encoded = Base64.encodeToString(digest, Base64.NO_WRAP)
                    "https://p1.music.126.net/${encoded.replace('/', '_').replace('+', '-')}/${picId}.jpg"
                }
            }
            // Positional arguments: songId becomes mid, and the fractional duration is truncated
            // for durationSeconds.
            Song(title, singer, albumName, albumId, songId, "", formatDuration(duration), duration.toLong(), img, null, null, null, null, null, qualities)
        }
    }

    /**
     * Tries three searches in turn and returns the first non-empty result; the last one's result
     * is returned as is, even when empty.
     */
    private suspend fun searchQqMusic(keyword: String, pageSize: Int): List<Song> {
        searchQqClient(keyword, pageSize).takeIf { it.isNotEmpty() }?.let { return it }
        searchQqMusicApi(keyword, pageSize, "DoSearchForQQMusicDesktop", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36").takeIf { it.isNotEmpty() }?.let { return it }
        return searchQqMusicApi(keyword, pageSize, "DoSearchForQQMusicMobile", "Mozilla/5.0 (Linux; Android 12; EBG-AN10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/107.0.5304.141 Mobile Safari/537.36")
    }

    /**
     * A plain GET search; the reply must have numeric code 0, and its song list is located by
     * findSongList.
     */
    private suspend fun searchQqClient(keyword: String, pageSize: Int): List<Song> {
        val url = "https://c.y.qq.com/soso/fcgi-bin/client_search_cp?ct=24&qqmusic_ver=1298&remoteplace=txt.yqq.song&t=0&aggr=1&cr=1&catZhida=1&lossless=0&flag_qc=0&p=1&n=" +
            pageSize + "" + urlEncode(keyword) +
            "&format=json&inCharset=utf8&outCharset=utf-8&notice=0&platform=yqq.json&needNewCode=0"
        val headers = mapOf(
            "User-Agent" to "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1",
            "Referer" to ""
        )
        val payload = LxHostHttp.parseJsonObject(LxHostHttp.requestWithParams(url, headers)) ?: return emptyList()
        if ((payload.opt("code") as? Number)?.toLong() != 0L) return emptyList()
        val data = payload.optJSONObject("data") ?: return emptyList()
        return parseSongs(findSongList(data) ?: JSONArray())
    }

    /**
     * Posts a JSON body with comm and req sections; method selects the desktop or mobile search
     * variant, matched with the given User-Agent.
     */
    private suspend fun searchQqMusicApi(keyword: String, pageSize: Int, method: String, userAgent: String): List<Song> {
        val root = JSONObject().apply {
            val comm = JSONObject().apply {
                put("", "24")
                put("", "")
                put("", "")
                put("", "")
                put("format", "json")
                put("inCharset", "utf-8")
                put("outCharset", "utf-8")
                put("platform", "")
                put("needNewCode", 0)
                put("", "0")
                put("guid", "0")
            }
            put("comm", comm)
            val req = JSONObject().apply {
                put("module", "music.search.SearchCgiService")
                put("method", method)
                val param = JSONObject().apply {
                    put("search_type", 0)
                    val currentTimeMillis = System.currentTimeMillis()
                    // searchid is milliseconds times 1000 plus milliseconds mod 900, e.g. 1000 ms
                    // gives 1000000 + 100 = 1000100.
                    put("searchid", (currentTimeMillis % 900 + 1000 * currentTimeMillis).toString())
                    put("query", keyword)
                    put("page_num", 1)
                    put("num_per_page", pageSize)
                    put("highlight", 0)
                    put("", 0)
                    put("multi_zhida", 0)
                    put("", 2)
                    put("", 1)
                    put("sin", 0)
                    put("", 0)
                }
                put("param", param)
            }
            put("req", req)
        }
        // The signature is computed over this exact string, and the same string is posted as the
        // body, so every change to root must come before this line.
        val payload = root.toString()
        // Request signature: picked hash characters around a scrambled, base64-encoded digest
        val hash = MessageDigest.getInstance("SHA-1").digest(payload.toByteArray(Charsets.UTF_8))
            .joinToString(separator = "", prefix = "", postfix = "") { b -> String.format("", b) }
        // Selected hash characters become the prefix and suffix parts of the sign; an index past
        // the hash length contributes '0'.
        val scramble01 = pickChars(indexMapA, hash)
        val scramble02 = pickChars(indexMapB, hash)
        // The 20 bytes match the SHA-1 length. xorKey must hold at least 20 bytes, and a pair that
        // does not parse as hex counts as 0.
        val hex = ByteArray(20)
        for (i in 0 until 20) {
            val value = hash.substring(i * 2, i * 2 + 2).toIntOrNull(16) ?: 0
            hex[i] = (value xor xorKey[i].toInt()).toByte()
        }
        // After Base64 encoding, '/', '\', '+' and '=' are removed so the value can sit in the
        // query string without escaping.
        val encodedSign = Base64.encodeToString(hex, Base64.NO_WRAP).filterNot { it == '/' || it == '\\' || it == '+' || it == '=' }
        // The sign joins a fixed prefix, the first picked characters, the encoded digest and the
        // second picked characters, all lowercased.
        val sign = ("" + scramble01 + encodedSign + scramble02).lowercase(Locale.ROOT)
        val url = "https://u.y.qq.com/cgi-bin/musics.fcg?sign=$sign"
        val headers = mapOf(
            "User-Agent" to userAgent,
            "Content-Type" to "application/json",
            "Referer" to ""
        )
        // Both the outer code and req.code must be numeric 0 before the data section is read.
        val payloadJson = LxHostHttp.parseJsonObject(LxHostHttp.requestWithHeaders(url, payload, headers)) ?: return emptyList()
        if ((payloadJson.opt("code") as? Number)?.toLong() != 0L) return emptyList()
        val req = payloadJson.optJSONObject("req") ?: return emptyList()
        if ((req.opt("code") as? Number)?.toLong() != 0L) return emptyList()
        val data = req.optJSONObject("data") ?: return emptyList()
        return parseSongs(findSongList(data) ?: JSONArray())
    }

    /**
     * Shared by both search paths above, so it accepts several field spellings for each value.
     */
    private fun parseSongs(list: JSONArray): List<Song> {
        val songs = mutableListOf<Song>()
        for (i in 0 until list.length()) {
            val entry = list.optJSONObject(i) ?: continue
            // A song may be wrapped under song, songInfo or musicInfo; the first of these that is
            // an object is used, otherwise the entry itself.
            val details = listOf("song", "songInfo", "musicInfo").firstNotNullOfOrNull { key -> entry.opt(key) as? JSONObject } ?: entry
            val mid = firstStringValue(details, "mid", "songmid", "songMid", "strMediaMid", "")
            // Entries without a mid are kept only if they carry the one other id key checked here.
            if (mid.isEmpty() && !details.has("")) continue
            val file = details.optJSONObject("file")
            // file.media_mid takes precedence over the flat media-mid spellings.
            val strMediaMid = (file?.opt("media_mid") as? String) ?: firstStringValue(details, "strMediaMid", "mediaMid", "mediamid")
            // A missing file object or size gives 0; a tier is added only for a positive size, in
            // the fixed order below.
            val size128 = getDoubleField(file, "size_128mp3")
            val size320 = getDoubleField(file, "size_320mp3")
            val sizeFlac = getDoubleField(file, "size_flac")
            val sizeHires = getDoubleField(file, "size_hires")
            val sizeMaster = getDoubleField(file, "size_master")
            val sizeAtmos = getDoubleField(file, "size_atmos")
            val sizeDolby = getDoubleField(file, "size_dolby")
            val qualities = mutableListOf<Quality>().apply {
                if (size128 > 0) add(Quality("", formatFileSize(size128), null))
                if (size320 > 0) add(Quality("", formatFileSize(size320), null))
                if (sizeFlac > 0) add(Quality("flac", formatFileSize(sizeFlac), null))
                if (sizeHires > 0) add(Quality("", formatFileSize(sizeHires), null))
                if (sizeMaster > 0) add(Quality("master", formatFileSize(sizeMaster), null))
                if (sizeAtmos > 0) add(Quality("atmos", formatFileSize(sizeAtmos), null))
                if (sizeDolby > 0) add(Quality("dolby", formatFileSize(sizeDolby), null))
            }
            // The nested album object is preferred; otherwise the flat fields are used, and the
            // result is an empty string when none is found.
            val albumMid = (details.optJSONObject("album")?.opt("mid") as? String) ?: firstStringValue(details, "albumMid", "albummid", "albumid")
            val album = (details.optJSONObject("album")?.opt("name") as? String) ?: firstStringValue(details, "albumName", "albumname")
            val interval = getDoubleField(details, "interval")
            val songId = when {
                details.has("") -> details.opt("")
                details.has("songid") -> details.opt("songid")
                else -> null
            }
            val singerNameList = details.opt("singer") as? JSONArray
            val singerMid = singerNameList?.optJSONObject(0)?.opt("mid") as? String
            // The album cover is used when albumMid is non-empty and not the one excluded value;
            // otherwise the first singer's picture, otherwise no image.
            val image = when {
                !albumMid.isNullOrEmpty() && albumMid != "" -> "https://y.gtimg.cn/music/photo_new/T002R500x500M000${albumMid}.jpg"
                singerMid != null -> "https://y.gtimg.cn/music/photo_new/T001R500x500M000${singerMid}.jpg"
                else -> null
            }
            // The first key present wins even when its value is not a string, in which case the
            // title is empty and later keys are not tried.
            val title = listOf("title", "name", "songname").firstOrNull { key ->
                details.has(key)
            }?.let { key -> details.opt(key) } as? String ?: ""
            // Like the title, only the first present key is used; joinSingerNames handles both an
            // array and a plain string.
            val singer = listOf("singer", "singerName", "singername").firstOrNull { key ->
                details.has(key)
            }?.let { key -> details.opt(key) }.let(::joinSingerNames)
            songs.add(
                Song(
                    title = title,
                    singer = singer,
                    album = album,
                    albumId = albumMid,
                    mid = mid,
                    source = "",
                    interval = formatDuration(interval),
                    durationSeconds = interval.toLong(),
                    image = image,
                    hash = null,
                    strMediaMid = strMediaMid,
                    songId = songId,
                    albumMid = albumMid.takeIf { it.isNotEmpty() },
                    copyrightId = null,
                    qualities = qualities
                )
            )
        }
        return songs
    }

    /**
     * Paths are tried in songListPaths order, and the first non-empty array wins; null when every
     * path is missing or empty.
     */
    private fun findSongList(data: JSONObject): JSONArray? {
        for (key in songListPaths) {
            val list = LxHostHttp.getJsonArray(data, key)
            if (list != null && list.length() > 0) return list
        }
        return null
    }

    /**
     * Skips objects, arrays, JSON null and empty strings. Numbers are truncated, e.g. {"mid":"",
     * "songmid":123.7} gives "123"; the result is empty when nothing matches.
     */
    private fun firstStringValue(obj: JSONObject, vararg keys: String): String {
        for (key in keys) {
            val value = obj.opt(key)
            if (value != null && value !is JSONObject && value !is JSONArray && value !== JSONObject.NULL) {
                if (value is String) {
                    if (value.isNotEmpty()) return value
                } else if (value is Number) {
                    return value.toLong().toString()
                }
            }
        }
        return ""
    }

    /**
     * Each index maps to one character, so the result always has as many characters as the table
     * has entries.
     */
    private fun pickChars(indexes: IntArray, source: String): String =
        indexes.map { index -> if (index < source.length) source[index] else '0' }.joinToString("")

    /**
     * Array entries need an object with a string name. Names are trimmed, decoded and dropped when
     * empty before joining; a plain string is only decoded, and any other value gives an empty
     * string.
     */
    private fun joinSingerNames(value: Any?): String {
        return when (value) {
            is JSONArray -> (0 until value.length()).mapNotNull { idx ->
                val item = value.opt(idx) as? JSONObject ?: return@mapNotNull null
                val rawName = item.opt("name") as? String ?: return@mapNotNull null
                unescapeHtml(rawName.trim()).takeIf { it.isNotEmpty() }
            }.joinToString("")
            is String -> unescapeHtml(value)
            else -> ""
        }
    }

    /**
     * Named entities are replaced in this order, then numeric entities are read as hex. A match
     * that does not parse is removed, and a value above 0xFFFF makes Char() throw, which
     * searchSongs' catch turns into an empty result.
     */
    private fun unescapeHtml(text: String): String {
        return text
            .replace("", "&")
            .replace("", "<")
            .replace("", ">")
            .replace("&quot;", "\"")
            .replace("&#39;", "'")
            .replace("&apos;", "'")
            .replace("", " ")
            .replace(htmlEntityPattern) { match -> match.groupValues[1].toIntOrNull(16)?.let { Char(it).toString() } ?: "" }
    }

    /**
     * URLEncoder writes spaces as '+'. A literal plus is already encoded as %2B, so this
     * replacement only affects spaces.
     */
    private fun urlEncode(value: String): String {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20")
    }

    /**
     * Below 1024 the size is shown as whole bytes; above that it is scaled to the next unit, e.g.
     * 3500000 becomes about 3.34 in the megabyte branch. Non-positive sizes give a fixed text.
     */
    private fun formatFileSize(size: Double): String {
        return when {
            size <= 0 -> ""
            size < 1024 -> size.toLong().toString() + ""
            size < 1024.0 * 1024.0 -> String.format("", size / 1024.0)
            size < 1024.0 * 1024.0 * 1024.0 -> String.format("", size / (1024.0 * 1024.0))
            else -> String.format("", size / (1024.0 * 1024.0 * 1024.0))
        }
    }

    /**
     * Fractions are truncated, e.g. 245.9 becomes 245 and is formatted from 4 minutes and 5
     * seconds.
     */
    private fun formatDuration(value: Double): String {
        if (value.isNaN() || value <= 0.0) return "00:00"
        val total = value.toLong()
        val minutes = total / 60
        val seconds = total % 60
        return String.format("", minutes, seconds)
    }

    /**
     * Four groups: level, bitrate, format and size; the size allows letters, digits and dots.
     */
    private val qualityPattern = Regex("level:(\\w+),bitrate:(\\d+),format:(\\w+),size:([\\w.]+)")
    private val imagePathPattern = Regex("")
    private val htmlEntityPattern = Regex("")

    /**
     * These tables are read only by the signature code in searchQqMusicApi.
     */
    private val indexMapA = intArrayOf()
    private val indexMapB = intArrayOf()
    private val xorKey = byteArrayOf()

    /**
     * The order matters because findSongList stops at the first non-empty array; the nested body
     * paths are tried before the shallow ones.
     */
    private val songListPaths = listOf(
        "body.song.list",
        "body.song.songlist",
        "body.song.itemlist",
        "body.song.items",
        "body.song.item_song",
        "body.songlist.list",
        "body.songlist.songlist",
        "body.songlist.itemlist",
        "body.songlist.items",
        "body.songlist",
        "body.item_song",
        "song.list",
        "songlist",
        "item_song"
    )

    /**
     * Maps one row into four tiers, each paired with its hash. A tier is added whenever its size
     * is non-zero, and only numeric sizes count, so a size sent as a string drops that tier.
     */
    private fun parseFileSong(song: JSONObject): Song {
        fun getDouble(key: String): Double {
            val value = song.opt(key)
            return when (value) {
                is Number -> value.toDouble()
                else -> 0.0
            }
        }

        fun getString(key: String): String = song.opt(key) as? String ?: ""

        val size128 = getDouble("FileSize")
        val size320 = getDouble("HQFileSize")
        val sizeFlac = getDouble("SQFileSize")
        val sizeHires = getDouble("ResFileSize")
        val hash128 = getString("FileHash")
        val hash320 = getString("HQFileHash")
        val hashFlac = getString("SQFileHash")
        val hashHires = getString("ResFileHash")
        val qualities = mutableListOf<Quality>()
        if (size128 != 0.0) qualities.add(Quality("", formatFileSize(size128), hash128))
        if (size320 != 0.0) qualities.add(Quality("", formatFileSize(size320), hash320))
        if (sizeFlac != 0.0) qualities.add(Quality("flac", formatFileSize(sizeFlac), hashFlac))
        if (sizeHires != 0.0) qualities.add(Quality("", formatFileSize(sizeHires), hashHires))

        // Falls back from Image to trans_param.union_cover and then to an empty string, which
        // later becomes no image.
        val image = (song.opt("Image") as? String)
            ?: getNestedDict(song, "trans_param")?.opt("union_cover") as? String
            ?: ""
        val interval = getDouble("Duration")
        val title = getString("SongName")
        val singer = joinSingerNames(song.opt("Singers"))
        val album = getString("AlbumName")
        val albumId = getString("AlbumID")
        // Audioid may be a string or a number; numbers are truncated to whole digits.
        val songId = toStringValue(song.opt("Audioid"))
        // A blank cover gives null; the "{size}" placeholder is replaced with 480.
        val processedImage = image.trim().takeIf { it.isNotEmpty() }?.let { it.replace("", "") }?.replace("{size}", "480")

        return Song(
            title = unescapeHtml(title),
            singer = unescapeHtml(singer),
            album = unescapeHtml(album),
            albumId = albumId,
            mid = songId,
            source = "",
            interval = formatDuration(interval),
            durationSeconds = interval.toLong(),
            image = processedImage,
            hash = hash128,
            strMediaMid = null,
            songId = null,
            albumMid = null,
            copyrightId = null,
            qualities = qualities
        )
    }

    private fun parseSongInto(song: JSONObject, outSongs: MutableList<Song>, outSeen: HashSet<String>) {
        val songId = song.opt("songId") as? String ?: ""
        val copyrightId = song.opt("copyrightId") as? String ?: ""
        if (songId.isEmpty() || copyrightId.isEmpty()) return
        if (!outSeen.add(copyrightId)) return
        val qualities = mutableListOf<Quality>()
        when (val formats = song.opt("audioFormats")) {
            is JSONArray -> for (j in 0 until formats.length()) {
                val fmt = formats.optJSONObject(j) ?: continue
                // asize is used when positive, otherwise isize, which may also be 0 and then gives
                // the non-positive size text.
                val fileSize = getDoubleField(fmt, "asize").takeIf { it > 0 } ?: getDoubleField(fmt, "isize")
                val size = formatFileSize(fileSize)
                when (fmt.opt("formatType") as? String) {
                    "" -> qualities.add(Quality("", size, null))
                    "" -> qualities.add(Quality("flac", size, null))
                    "" -> qualities.add(Quality("", size, null))
                    "" -> qualities.add(Quality("", size, null))
                }
            }
            else -> Unit
        }
        // Prefers img3, then img2, then img1; relative paths get the service host prepended.
        val imgRaw = (song.opt("img3") as? String) ?: (song.opt("img2") as? String) ?: (song.opt("img1") as? String)
        val image = when {
            imgRaw == null -> imgRaw
            imgRaw.startsWith("http") -> imgRaw
            else -> "http://d.musicapp.migu.cn$imgRaw"
        }
        // The duration is read as seconds; a missing or non-numeric value gives "00:00".
        val dur = getDoubleField(song, "duration")
        outSongs.add(
            Song(
                title = song.opt("name") as? String ?: "",
                singer = joinSingerNames(if (song.has("singerList")) song.opt("singerList") else song.opt("singers")),
                album = song.opt("album") as? String ?: "",
                albumId = song.opt("albumId"),
                mid = songId,
                source = "",
                interval = formatDuration(dur),
                durationSeconds = dur.toLong(),
                image = image,
                hash = null,
                strMediaMid = null,
                songId = null,
                albumMid = null,
                copyrightId = copyrightId,
                qualities = qualities
            )
        )
    }

    /**
     * A null object or a non-numeric value, numeric strings included, gives 0.0.
     */
    private fun getDoubleField(obj: JSONObject?, key: String): Double {
        val value = obj?.opt(key)
        return when (value) {
            is Number -> value.toDouble()
            else -> 0.0
        }
    }

    /**
     * Numbers lose any fractional part; other types give an empty string.
     */
    private fun toStringValue(value: Any?): String {
        return when (value) {
            is String -> value
            is Number -> value.toLong().toString()
            else -> ""
        }
    }

    /**
     * Walks the path one object at a time; a missing step, a non-object step or a non-object end
     * gives null, and runCatching also turns exceptions into null.
     */
    private fun getNestedDict(root: JSONObject, path: String): JSONObject? {
        return runCatching {
            var current: Any? = root
            for (part in path.split(*charArrayOf())) {
                val obj = current as? JSONObject ?: return null
                current = obj.opt(part) ?: return null
            }
            current as? JSONObject
        }.getOrNull()
    }
}
