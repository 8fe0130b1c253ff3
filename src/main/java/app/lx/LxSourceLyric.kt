/*
 * Fetches a song's lyrics from one of several music services, chosen by a source key, and turns
 * each service's formats into a LyricInfo of plain timed lyric, translation, romanization and
 * word-timed lyric. getLyric parses the song JSON into SongInfo and hands it to one per-service
 * fetcher. Each fetcher tries one or more endpoints through requestWithHeaders and falls back to
 * an older endpoint or another format when the first gives nothing usable. Shared helpers rewrite
 * per-word timings as "<offset,duration>" tags after a line timestamp, line translations up with
 * lyric line times and adjust time tags. Every HTTP call goes through requestWithHeaders on the IO
 * dispatcher, and a failed request shows up as null.
 */
package app.lx

import android.util.Base64
import android.util.Log
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray as JsonArray
import org.json.JSONObject as JsonObject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no mutable state besides the lazily created shared client, so its functions keep nothing
 * between calls; each fetch builds its own request values.
 */
object LxSourceLyric {

    /**
     * Used for the "params=" bodies posted to the lyric v1 endpoint.
     */
    val CONTENT_TYPE_FORM = "application/x-www-form-urlencoded".toMediaType()
    /**
     * Used for the JSON request body posted by fetchQqLyric.
     */
    val CONTENT_TYPE_JSON = "application/json".toMediaType()

    /**
     * Compiled once and shared by every parse. Each pattern is only used by the function whose
     * format it is named after.
     */
    val KRC_HEADER_PATTERN = Regex("")
    /**
     * Group 1 captures the tag's Base64 payload, which fetchKugouLyricText decodes into JSON
     * holding translation and romanization rows.
     */
    val LANGUAGE_TAG_PATTERN = Regex("""\[language:([\w=\\/+]+)]""")
    val KRC_LINE_PATTERN = Regex("")
    val KRC_WORD_PATTERN = Regex("")
    val WORD_TAG_PATTERN = Regex("")
    val KUWO_TIME_PATTERN = Regex("")
    val KUWO_META_PATTERN = Regex("")
    val KUWO_WORD_PATTERN = Regex("")
    val KUWO_WORD_TAG_PATTERN = Regex("")
    val LRC_TIME_PATTERN = Regex("")
    /**
     * Lazily matches everything up to and including the first LyricContent=" so the text before
     * the lyric body is removed from decrypted lyric text.
     */
    val QRC_HEADER_PATTERN = Regex("^[\\S\\s]*?LyricContent=\"")
    val QRC_TRAILER_PATTERN = Regex("")
    val QRC_LINE_PATTERN = Regex("")
    val LRC_TAG_PATTERN = Regex("")
    val QRC_WORD_PATTERN = Regex("")
    val QRC_TIMING_PATTERN = Regex("")
    val YRC_TAG_PATTERN = Regex("")
    val YRC_LINE_PATTERN = Regex("")
    val YRC_WORD_PATTERN = Regex("")
    val KLYRIC_CHECK_PATTERN = Regex("")
    val NETEASE_TIME_PATTERN = Regex("")
    val RLYRIC_TIME_PATTERN = Regex("")
    val RLYRIC_TAG_PATTERN = Regex("")
    val HEX_FILTER_PATTERN = Regex("")
    val HEX_EXCLUDE_PATTERN = Regex("")

    /**
     * Built on first use and then reused by every request in this object.
     */
    val httpClient by lazy { OkHttpClient() }

    /**
     * Keeps the raw body bytes so binary responses, such as compressed lyric data, can be read
     * untouched; text() is only for textual bodies.
     */
    class HttpResponse(
        val code: Int,
        val bytes: ByteArray,
        val charset: Charset,
    ) {
        /**
         * Decodes with the charset that requestWithHeaders took from the response content type, or
         * UTF-8 when none was given.
         */
        fun text(): String = String(bytes, charset)
    }

    /**
     * Intermediate result of the Kuwo parse: the lyric and its translation, before word tags are
     * split out.
     */
    data class KwLyricInfo(val lyric: String, val tlyric: String)

    /**
     * Reads each song field under several alternative key spellings, so differently shaped song
     * objects work with the same class; string fields fall back to "" when no key gives a value.
     */
    class SongInfo(
        val json: JsonObject,
    ) {
        val songMid: String = Jsons.firstNonEmptyString(json, "songmid", "songMid", "mid", "trackId", "track_id") ?: ""
        val hash: String = Jsons.firstNonEmptyString(json, "hash", "fileHash", "file_hash", "Hash") ?: ""
        val songName: String = Jsons.firstNonEmptyString(json, "name", "songName", "song_name", "title") ?: ""
        val interval: String = Jsons.firstNonEmptyString(json, "interval") ?: ""
        val durationMs: Long = Jsons.firstPositiveLong(json, "_interval", "intervalMs", "duration_ms")
        val albumMid: String = Jsons.firstNonEmptyString(json, "album_mid", "albumMid", "albumMID") ?: ""
        /**
         * Scans the keys in order and keeps the first scalar value whose trimmed text is non-empty
         * and not the word "null". JSON null, objects and arrays are skipped. A number is kept as
         * its text, so {"songId": 12345} gives "12345".
         */
        val songIdText: String = run {
            var found = ""
            for (key in arrayOf("song_id", "songId", "")) {
                val value = json.opt(key)
                if (value != null && value !== JsonObject.NULL && value !is JsonObject && value !is JsonArray) {
                    val text = value.toString().trim()
                    if (text.isNotEmpty() && text != "null") {
                        found = text
                        break
                    }
                }
            }
            found
        }
        /**
         * Parsed as base 10; empty or non-numeric text, such as "abc", becomes 0, which is what
         * the QQ request then sends.
         */
        val songId: Long = songIdText.toLongOrNull(10) ?: 0L
    }

    /**
     * One word timing found in a line: tagStart is where the tag begins in the line content,
     * textStart is just past it (where the word text starts), and the times are the absolute start
     * and the duration in milliseconds.
     */
    class WordSpan(
        val tagStart: Int,
        val textStart: Int,
        val startMs: Long,
        val durationMs: Long,
    )

    /**
     * Entry point: returns null on unparsable song JSON, an unrecognized source key, a fetcher
     * exception or an empty result, and logs each of these with the key and song id.
     */
    suspend fun getLyric(lxKey: String, musicInfo: String): LyricInfo? {
        /**
         * A malformed musicInfo returns before any request is made.
         */
        val json = Jsons.parse(musicInfo)
        if (json == null) {
            Log.w("LxSourceLyric", "原生歌词: musicInfo 解析失败 lxKey=$lxKey")
            return null
        }
        val song = SongInfo(json)
        var result: LyricInfo? = null
        /**
         * Only Exception is caught here; a fetcher failure is logged and reported as no result
         * rather than propagated.
         */
        try {
            // The key is trimmed and lowercased with Locale.ROOT so neither surrounding spaces,
            // letter case nor the device's locale rules change which fetcher is chosen.
            result = when (lxKey.trim().lowercase(Locale.ROOT)) {
                "" -> fetchKugouLyricText(song)
                "" -> fetchKuwoLyric(song)
                "" -> fetchQqLyric(song)
                "" -> fetchNeteaseSongLyric(song)
                else -> null
            }
        } catch (e: Exception) {
            Log.w("LxSourceLyric", "原生歌词: 抓取异常 lxKey=$lxKey songmid=${song.songMid}", e)
        }
        if (result == null) {
            Log.w("LxSourceLyric", "原生歌词: 无结果 lxKey=$lxKey songmid=${song.songMid}")
        }
        return result
    }

    /**
     * Tries every distinct identifier the song has, numeric id first, until one returns lyrics. A
     * song with neither identifier returns null without any request.
     */
    suspend fun fetchNeteaseSongLyric(song: SongInfo): LyricInfo? {
        val ids = ArrayList<String>()
        // The trimmed numeric id comes first; songMid is only added when it differs, so "123"
        // given under both keys costs a single request.
        if (!song.songIdText.isBlank()) {
            ids.add(song.songIdText.trim())
        }
        if (!song.songMid.isBlank() && !ids.contains(song.songMid)) {
            ids.add(song.songMid)
        }
        if (ids.isEmpty()) return null
        // Stops at the first id that returns a result; later ids are only tried after an earlier
        // one gives nothing.
        for (id in ids) {
            val result = fetchNeteaseLyric(id)
            if (result != null) return result
        }
        return null
    }

    /**
     * Tries the encrypted lyric endpoint and pulls a word-timed lyric from it by three methods in
     * turn, then takes the plain, translated and romanized fields. When this endpoint gives
     * nothing, the legacy endpoint is used instead.
     */
    suspend fun fetchNeteaseLyric(songId: String): LyricInfo? {
        val params = JsonObject()
        // A numeric id is sent as a JSON number, anything else as a string.
        params.put("", songId.toLongOrNull() ?: songId)
        params.put("", false)
        params.put("", 0)
        params.put("", 0)
        params.put("", 0)
        params.put("", 0)
        params.put("", 0)
        params.put("", 0)
        params.put("", 0)
        // Null here covers an encryption failure, a failed request, a non-200 status and an
        // unparsable body; all of them go straight to the legacy endpoint.
        val json = requestEapi(
            params,
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0.3112.90 Safari/537.36",
            emptyMap(),
        ) ?: return fetchNeteaseLegacyLyric(songId)
        // Order of preference: converted word-timed text, then the decoded binary klyric, then a
        // dedicated word-lyric request.
        var lxlyric = extractWordLyric(json)
        if (lxlyric.isEmpty()) {
            lxlyric = decodeKlyric(json)
        }
        if (lxlyric.isEmpty()) {
            lxlyric = fetchNeteaseWordLyric(songId)
        }
        // Plain, translation and romanization are adjusted together because fixTimeTags only
        // rewrites romanization when one of the other two changed.
        val lyrics = fixTimeTags(getLyricField(json, ""), getLyricField(json, "tlyric"), getLyricField(json, "romalrc"))
        // Nothing usable from this endpoint, so the legacy result, possibly null, is returned as
        // is.
        if (lyrics.first.isEmpty() && lxlyric.isEmpty()) {
            return fetchNeteaseLegacyLyric(songId)
        }
        // The plain text is kept from this endpoint and only the word-timed lyric is taken from
        // the legacy one, when it has one.
        if (lxlyric.isEmpty() && lyrics.first.isNotEmpty()) {
            val legacy = fetchNeteaseLegacyLyric(songId)
            if (legacy != null && legacy.lxlyric.isNotEmpty()) {
                lxlyric = legacy.lxlyric
            }
        }
        return LyricInfo(lyrics.first, lyrics.second, lyrics.third, lxlyric)
    }

    /**
     * GET request to the older lyric API; returns null on any failure, non-200 status, unparsable
     * body, or when both plain and word-timed lyric are empty.
     */
    suspend fun fetchNeteaseLegacyLyric(songId: String): LyricInfo? {
        // URLEncoder encodes spaces as "+", which is turned into "%20" for use in a query string.
        val encodedId = URLEncoder.encode(songId, Charsets.UTF_8).replace("+", "%20")
        val url = "https://music.163.com/api/song/lyric?id=" + encodedId + ""
        val headers = mapOf(
            "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
            "Referer" to "https://music.163.com/",
            "Cookie" to "os=pc; appver=8.9.75; osver=; deviceId=pyncm!",
        )
        val response = requestWithHeaders(url, headers, null, null)
        if (response != null && response.code == 200) {
            val json = Jsons.parse(response.text())
            if (json != null) {
                var lxlyric = extractWordLyric(json)
                if (lxlyric.isEmpty()) {
                    lxlyric = decodeKlyric(json)
                }
                // Runs the same field extraction and time-tag adjustment as fetchNeteaseLyric, so
                // both endpoints give results in the same form.
                val lyrics = fixTimeTags(getLyricField(json, ""), getLyricField(json, "tlyric"), getLyricField(json, "romalrc"))
                if (lyrics.first.isNotEmpty() || lxlyric.isNotEmpty()) {
                    return LyricInfo(lyrics.first, lyrics.second, lyrics.third, lxlyric)
                }
            }
        }
        return null
    }

    /**
     * Encrypts the parameters, posts them as a form body and returns the parsed JSON only for HTTP
     * 200; any other outcome gives null.
     */
    suspend fun requestEapi(params: JsonObject, userAgent: String, extraHeaders: Map<String, String>): JsonObject? {
        val encrypted = encryptParams(params.toString()) ?: return null
        val headers = LinkedHashMap<String, String>()
        headers["User-Agent"] = userAgent
        headers["origin"] = "https://music.163.com"
        // Added after the defaults, so an extra header with the same name replaces the default
        // value.
        headers.putAll(extraHeaders)
        val response = requestWithHeaders(
            "https://interface3.music.163.com/api/song/lyric/v1",
            headers,
            "params=" + encrypted,
            CONTENT_TYPE_FORM,
        )
        if (response != null && response.code == 200) {
            return Jsons.parse(response.text())
        }
        return null
    }

    /**
     * Returns only a word-timed lyric, or "" when none is found; it never returns null. A second
     * request with different parameters and desktop-client headers is made when the first one
     * yields nothing.
     */
    suspend fun fetchNeteaseWordLyric(songId: String): String {
        val params = JsonObject()
        params.put("", songId.toLongOrNull() ?: songId)
        params.put("", false)
        params.put("", 0)
        params.put("", 0)
        params.put("", 0)
        params.put("", 0)
        params.put("", 0)
        params.put("", 0)
        params.put("", 0)
        val json = requestEapi(
            params,
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0.3112.90 Safari/537.36",
            emptyMap(),
        )
        // A usable first response returns at once, so the fallback request is only sent when both
        // extractions come back empty.
        if (json != null) {
            val wordLyric = extractWordLyric(json)
            if (wordLyric.isNotEmpty()) return wordLyric
            val klyric = decodeKlyric(json)
            if (klyric.isNotEmpty()) return klyric
        }
        val fallbackParams = JsonObject()
        fallbackParams.put("", -1)
        // Unlike the first request, a non-numeric id is sent here as 0.
        fallbackParams.put("", songId.toLongOrNull() ?: 0L)
        fallbackParams.put("", 1)
        fallbackParams.put("", -1)
        fallbackParams.put("", 0)
        fallbackParams.put("", -1)
        fallbackParams.put("", false)
        fallbackParams.put("", 0)
        val encrypted = encryptParams(fallbackParams.toString()) ?: return ""
        val body = "params=" + encrypted
        // This request is posted directly rather than through requestEapi, so it carries no origin
        // header.
        val headers = mapOf(
            "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Safari/537.36 Chrome/91.0.4472.164 NeteaseMusicDesktop/2.10.2.200154",
            "Cookie" to "os=pc; appver=8.9.75; osver=; deviceId=pyncm!",
        )
        val response = requestWithHeaders(
            "https://interface3.music.163.com/api/song/lyric/v1",
            headers,
            body,
            CONTENT_TYPE_FORM,
        )
        if (response != null && response.code == 200) {
            val result = Jsons.parse(response.text())
            if (result != null) {
                val wordLyric = extractWordLyric(result)
                if (wordLyric.isNotEmpty()) return wordLyric
                return decodeKlyric(result)
            }
        }
        return ""
    }

    /**
     * Fetches one search candidate's lyric. id, accessKey and fmt go into the URL as given,
     * without encoding. Returns the response's type field paired with its content, only when
     * content is non-blank; a missing type becomes "".
     */
    suspend fun downloadKugouLyric(id: String, accessKey: String, fmt: String): Pair<String, String>? {
        val url = "http://lyrics.kugou.com/download?ver=1&client=pc&id=" + id + "&accesskey=" + accessKey + "" + fmt +
            "&charset=utf8"
        val response = requestWithHeaders(url, defaultHeaders(), null, null)
        if (response != null && response.code == 200) {
            val json = Jsons.parse(response.text())
            if (json != null) {
                val content = json.opt("content") as? String ?: ""
                if (!content.isBlank()) {
                    val type = json.opt("") as? String ?: ""
                    return type to content
                }
            }
        }
        return null
    }

    /**
     * Searches for candidates by name, hash and duration, then downloads candidates in order until
     * one decodes into a lyric. The first success is returned; a failed candidate moves on to the
     * next.
     */
    suspend fun fetchKugouLyricText(song: SongInfo): LyricInfo? {
        // Without a hash, songMid is used as the search hash.
        val hash = if (song.hash.isNotEmpty()) song.hash else song.songMid
        var durationMs = song.durationMs
        if (durationMs <= 0L) {
            val interval = song.interval
            var seconds = 0L
            if (interval.isNotEmpty()) {
                var multiplier = 1L
                // The interval parts are read from last to first, each worth 60 times the one
                // after it, so the last part counts as seconds.
                for (part in interval.split(*charArrayOf()).reversed()) {
                    seconds += (part.toLongOrNull() ?: 0L) * multiplier
                    multiplier *= 60
                }
            }
            durationMs = seconds * 1000L
        }
        val keyword = URLEncoder.encode(song.songName, Charsets.UTF_8).replace("+", "%20")
        val searchUrl = "http://lyrics.kugou.com/search?ver=1&man=yes&client=pc&keyword=" + keyword + "&hash=" + hash +
            "&timelength=" + durationMs + ""
        val searchResp = requestWithHeaders(searchUrl, defaultHeaders(), null, null) ?: return null
        if (searchResp.code != 200) {
            Log.w("LxSourceLyric", "" + searchResp.code)
            return null
        }
        // An unparsable body or a missing or empty candidates array ends the search with null.
        val candidates = Jsons.parse(searchResp.text())?.optJSONArray("candidates") ?: return null
        if (candidates.length() == 0) return null
        val count = candidates.length()
        for (index in 0 until count) {
            val candidate = candidates.optJSONObject(index) ?: continue
            val krcType = (candidate.opt("krctype") as? Number)?.toLong() ?: 0L
            val contentType = (candidate.opt("contenttype") as? Number)?.toLong() ?: 0L
            var fmt = ""
            // The download format depends on both candidate flags; every other combination keeps
            // the default value.
            if (krcType == 1L && contentType != 1L) {
                fmt = ""
            }
            val rawId = candidate.opt("")
            // A numeric id goes through toLong so a number parsed as a double is written without a
            // fractional part; JSON null becomes "" and the candidate is skipped.
            val candidateId = if (rawId != null && rawId != JsonObject.NULL) {
                when (rawId) {
                    is String -> rawId
                    is Number -> rawId.toLong().toString()
                    else -> rawId.toString()
                }
            } else {
                ""
            }
            val accessKey = candidate.opt("accesskey") as? String ?: ""
            if (candidateId.isEmpty() || accessKey.isEmpty()) continue
            val downloaded = downloadKugouLyric(candidateId, accessKey, fmt) ?: continue
            val (type, content) = downloaded
            if (type == "") {
                // Decoding path: Base64, drop the first four bytes, XOR the rest with the key,
                // then try four decompressors in order and decode the first non-empty output as
                // UTF-8.
                val bytes = LyricDecoder.decodeBase64(content)
                val decoded: String? = if (bytes == null) {
                    null
                } else if (bytes.size > 4) {
                    // Bodies of four bytes or fewer are treated as undecodable.
                    val body = bytes.copyOfRange(4, bytes.size)
                    LyricDecoder.xorInPlace(body, LyricDecoder.KRC_KEY)
                    listOf(
                        LyricDecoder.inflate(body, true, true),
                        LyricDecoder.inflate(body, false, true),
                        LyricDecoder.decompress(body),
                        LyricDecoder.decompressFallback(body),
                    ).firstOrNull { it != null && it.isNotEmpty() }?.let { String(it, Charsets.UTF_8) }
                } else {
                    null
                }
                if (decoded != null) {
                    // Carriage returns are removed first so the line patterns see "\n" endings
                    // only.
                    val unixText = decoded.replace("\r", "")
                    val first = unixText.firstOrNull()
                    // Drops a leading ASCII character that is neither a letter nor a digit
                    val stripped = if (first != null && first < '\u0080' && first !in 'a'..'z' &&
                        first !in 'A'..'Z' && first !in '0'..'9'
                    ) {
                        unixText.substring(1)
                    } else {
                        null
                    }
                    // The header pattern is applied once, to the text after the leading-character
                    // check.
                    var krc = KRC_HEADER_PATTERN.replaceFirst(stripped ?: unixText, "")
                    val languageMatch = LANGUAGE_TAG_PATTERN.find(krc)
                    var transLyric = ""
                    var romaLyric = ""
                    if (languageMatch != null) {
                        krc = LANGUAGE_TAG_PATTERN.replaceFirst(krc, "")
                        // The payload is JSON whose content array holds items with a numeric type
                        // and lyricContent rows; a decoding or parse failure leaves both
                        // translation and romanization empty.
                        val languageBytes = LyricDecoder.decodeBase64(languageMatch.groupValues[1])
                        if (languageBytes != null) {
                            val languages = Jsons.parse(String(languageBytes, Charsets.UTF_8))?.optJSONArray("content")
                            if (languages != null) {
                                val romaParts = ArrayList<String>()
                                val transParts = ArrayList<String>()
                                for (languageIndex in 0 until languages.length()) {
                                    val item = languages.optJSONObject(languageIndex) ?: continue
                                    val rows = item.optJSONArray("lyricContent") ?: continue
                                    val lines = ArrayList<String>()
                                    for (rowIndex in 0 until rows.length()) {
                                        val row = rows.opt(rowIndex) as? JsonArray ?: continue
                                        val builder = StringBuilder()
                                        for (cellIndex in 0 until row.length()) {
                                            // Each row's cells are joined with no separator into
                                            // one line.
                                            builder.append(row.opt(cellIndex)?.toString() ?: "")
                                        }
                                        lines.add(builder.toString())
                                    }
                                    // Type 0 rows go to romanization and type 1 rows to
                                    // translation; items of any other type are ignored.
                                    when ((item.opt("type") as? Number)?.toLong() ?: -1L) {
                                        0L -> romaParts.addAll(lines)
                                        1L -> transParts.addAll(lines)
                                    }
                                }
                                romaLyric = LyricDecoder.cleanLyric(romaParts.joinToString("\n"))
                                transLyric = LyricDecoder.cleanLyric(transParts.joinToString("\n"))
                            }
                        }
                    }
                    // Lists are mutable copies because the alignment below writes timestamps into
                    // them in place.
                    val romaLines: ArrayList<String> = if (romaLyric.isEmpty()) {
                        ArrayList()
                    } else {
                        romaLyric.split(*charArrayOf()).toCollection(ArrayList())
                    }
                    val transLines: ArrayList<String> = if (transLyric.isEmpty()) {
                        ArrayList()
                    } else {
                        transLyric.split(*charArrayOf()).toCollection(ArrayList())
                    }
                    var lineIndex = 0
                    // Gives each translation and romanization line the time of its lyric line
                    val aligned = KRC_LINE_PATTERN.replace(krc) { match ->
                        val time = formatTimestamp(match.groupValues.getOrNull(1)?.toLongOrNull() ?: 0L)
                        // Lyric line n gives its time to translation and romanization line n.
                        // Extra translation lines past the last lyric line stay untimed, and lyric
                        // lines past the end of a list get no partner.
                        val current = lineIndex++
                        if (current < romaLines.size) romaLines[current] = time + romaLines[current]
                        if (current < transLines.size) transLines[current] = time + transLines[current]
                        // Returning the match unchanged leaves the lyric text as it was; replace
                        // is used here only to visit the lines in order.
                        match.value
                    }
                    if (romaLines.isNotEmpty()) {
                        romaLyric = LyricDecoder.cleanLyric(romaLines.joinToString("\n"))
                    }
                    if (transLines.isNotEmpty()) {
                        transLyric = LyricDecoder.cleanLyric(transLines.joinToString("\n"))
                    }
                    val wordText = KRC_WORD_PATTERN.replace(aligned) { match ->
                        val groups = match.groupValues
                        // groupValues includes the whole match, so size above 2 means both timing
                        // groups exist; those become "<a,b>" and other matches are kept as they
                        // are.
                        if (groups.size > 2) "<${groups[1]},${groups[2]}>" else match.value
                    }
                    val lxLyric = LyricDecoder.cleanLyric(wordText)
                    // The plain lyric is the word-timed text with its word tags removed, so both
                    // share line timestamps.
                    val lyric = WORD_TAG_PATTERN.replace(lxLyric, "")
                    return LyricInfo(lyric, transLyric, romaLyric, lxLyric)
                }
                // Decryption failed, so the same candidate is downloaded again in the default
                // format and, if its type matches, read as Base64 plain text.
                val fallback = downloadKugouLyric(candidateId, accessKey, "")
                if (fallback != null && fallback.first == "") {
                    val result = parseBase64Lyric(fallback.second)
                    if (result != null) return result
                }
                continue
            }
            // Content of this type is plain Base64 text and gives a lyric with no translation or
            // word timing.
            if (type == "") {
                val result = parseBase64Lyric(content)
                if (result != null) return result
            }
        }
        return null
    }

    /**
     * Fetches the Kuwo lyric file, unwraps its compressed and possibly encrypted body, splits the
     * lines into lyric and translation by repeated timestamps, and returns a result only when the
     * plain lyric still has a time tag.
     */
    suspend fun fetchKuwoLyric(song: SongInfo): LyricInfo? {
        var hasWordTags = false
        // The prefix is removed and then added back in the query, so "MUSIC_123" and "123" produce
        // the same request.
        val rid = song.songMid.removePrefix("MUSIC_")
        val query = ("user=12345,web,web,web&requester=localhost&req=1&rid=MUSIC_" + rid + "").toByteArray(Charsets.UTF_8)
        val encoded = ByteArray(query.size)
        // The query is XORed byte by byte with the key repeated cyclically (index mod key length)
        // and then Base64-encoded without line breaks into the URL.
        for (index in query.indices) {
            val key = LyricDecoder.KUWO_KEY
            encoded[index] = (key[index % key.size].toInt() xor query[index].toInt()).toByte()
        }
        val url = "http://newlyric.kuwo.cn/newlyric.lrc?" + Base64.encodeToString(encoded, Base64.NO_WRAP)
        val headers = mapOf(
            "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
            "Referer" to "",
            "Accept" to "*/*",
        )
        val response = requestWithHeaders(url, headers, null, null) ?: return null
        if (response.code != 200) {
            Log.w("LxSourceLyric", "" + response.code)
            return null
        }
        // The body is read as raw bytes because it is compressed binary data, not text.
        val data = response.bytes
        val text: String? = if (data.isNotEmpty()) {
            var skip = 4
            // The second marker is only searched for when the first is absent; the two markers are
            // followed by 4 and 2 bytes to skip.
            var marker = LyricDecoder.indexOf(data, byteArrayOf())
            if (marker < 0) {
                marker = LyricDecoder.indexOf(data, byteArrayOf())
                skip = 2
            }
            // No marker or a failed decompression gives null and ends with no result; an empty
            // body or a marker at the very end gives "" and goes on to parse nothing.
            if (marker >= 0) {
                val start = marker + skip
                if (start >= data.size) {
                    ""
                } else {
                    val inflated = LyricDecoder.decompress(data.copyOfRange(start, data.size))
                    if (inflated != null) {
                        if (inflated.isEmpty()) {
                            ""
                        } else if (inflated[0] == 91.toByte()) {
                            LyricDecoder.decodeKuwoLyric(inflated)
                        } else {
                            val encodedText = String(inflated, Charsets.UTF_8).trim()
                            if (!LyricDecoder.isBase64(encodedText)) {
                                ""
                            } else {
                                val raw = LyricDecoder.decodeBase64(encodedText)
                                if (raw == null) {
                                    ""
                                } else {
                                    LyricDecoder.xorInPlace(raw, LyricDecoder.KUWO_KEY)
                                    LyricDecoder.decodeKuwoLyric(raw)
                                }
                            }
                        }
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        } else {
            ""
        }
        if (text != null) {
            val metaLines = ArrayList<String>()
            val timedLines = ArrayList<Pair<String, String>>()
            // Blank lines are dropped; a line with a time tag becomes a (time, text) pair, and an
            // untimed line is kept only when it matches the metadata pattern.
            for (raw in text.split(*charArrayOf())) {
                val line = raw.trim()
                if (line.isEmpty()) continue
                val match = KUWO_TIME_PATTERN.find(line)
                if (match != null) {
                    var time = match.groupValues[1]
                    val content = line.substring(match.range.last + 1).trim()
                    // The time is only rewritten when splitting yields exactly two parts and the
                    // second has two characters; then a "0" is appended to it.
                    if (time.count { it == '.' } == 1) {
                        val parts = time.split(*charArrayOf())
                        if (parts.size == 2 && parts[1].length == 2) {
                            time = parts[0] + "." + parts[1] + "0"
                        }
                    }
                    timedLines.add(time to content)
                    continue
                }
                if (KUWO_META_PATTERN.containsMatchIn(line)) {
                    metaLines.add(line)
                }
            }
            val seen = HashSet<String>()
            val mainLines = ArrayList<Pair<String, String>>()
            val transLines = ArrayList<Pair<String, String>>()
            // Trace: (A,"x"), (B,"y"), (B,"z") gives main [(A,"x"), (B,"z")] and translation
            // [(A,"y")]. A repeated time while fewer than two main lines exist is dropped.
            for (entry in timedLines) {
                val time = entry.first
                if (seen.contains(time)) {
                    if (mainLines.size < 2) continue
                    // A repeated time marks a translation of the line before it
                    val last = mainLines.removeAt(mainLines.size - 1)
                    val previousTime = if (mainLines.isEmpty()) last.first else mainLines.last().first
                    transLines.add(previousTime to last.second)
                    mainLines.add(entry)
                } else {
                    mainLines.add(entry)
                    seen.add(time)
                }
                // Set once when any timed line's text has word timing; it exempts the result from
                // the translation-ratio check below.
                if (!hasWordTags && KUWO_WORD_PATTERN.containsMatchIn(entry.second)) {
                    hasWordTags = true
                }
            }
            // Rejects lyrics without word timing that have many paired lines yet far more main
            // lines, e.g. 20 main and 7 translation lines: 7 exceeds 6 and 20 exceeds 13, so the
            // result is null.
            var info: KwLyricInfo? =
                if (!hasWordTags && transLines.size > mainLines.size * 0.3 && mainLines.size > transLines.size + 6) {
                    null
                } else {
                    // Metadata lines are written before both the lyric and its translation.
                    val lyric = LyricDecoder.cleanLyric(buildLyricText(metaLines, mainLines))
                    val tlyric = if (transLines.isNotEmpty()) {
                        LyricDecoder.cleanLyric(buildLyricText(metaLines, transLines))
                    } else {
                        ""
                    }
                    KwLyricInfo(lyric, tlyric)
                }
            if (info != null) {
                if (info.tlyric.isNotEmpty()) {
                    // The translation keeps only line times; its word tags are removed.
                    info = KwLyricInfo(info.lyric, KUWO_WORD_TAG_PATTERN.replace(info.tlyric, ""))
                }
                val lyric = info.lyric
                // The word-timed lyric is kept only when word tags exist, and the plain lyric is
                // the same text with them removed.
                val lxlyric = if (KUWO_WORD_TAG_PATTERN.containsMatchIn(lyric)) lyric else ""
                val plain = KUWO_WORD_TAG_PATTERN.replace(lyric, "")
                if (LRC_TIME_PATTERN.containsMatchIn(plain)) {
                    return LyricInfo(plain, info.tlyric, "", lxlyric)
                }
            }
        }
        return null
    }

    /**
     * Requests encrypted lyric, translation and romanization, converts the word-timed lyric into
     * line timestamps with "<offset,duration>" tags, and aligns translation and romanization to
     * the lyric's line times. When the main request leaves no lyric, the older query endpoint is
     * tried for plain and translated text.
     */
    suspend fun fetchQqLyric(song: SongInfo): LyricInfo? {
        val songMid = song.songMid
        val songId = song.songId
        // A positive duration in milliseconds wins; otherwise interval is parsed as whole seconds,
        // and a non-numeric interval sends 0.
        val intervalSeconds = if (song.durationMs > 0L) song.durationMs / 1000 else song.interval.toLongOrNull() ?: 0L
        var lyric = ""
        var tlyric = ""
        var rlyric = ""
        var lxlyric = ""
        val request = JsonObject()
        val comm = JsonObject()
        comm.put("", 5381)
        comm.put("", 0)
        comm.put("format", "json")
        comm.put("", 24)
        comm.put("", 0)
        comm.put("platform", "")
        comm.put("needNewCode", 1)
        // The body nests one call under "req_0"; the same key is read back from the response
        // below.
        request.put("comm", comm)
        val lyricRequest = JsonObject()
        lyricRequest.put("module", "music.musichallSong.PlayLyricInfo")
        lyricRequest.put("method", "GetPlayLyricInfo")
        val param = JsonObject()
        param.put("songMID", songMid)
        param.put("songID", songId)
        param.put("albumMID", song.albumMid)
        param.put("trans", 1)
        param.put("roma", 1)
        param.put("platform", "")
        param.put("", 1)
        // With crypt set, each returned text field goes through decryptQqLyric before parsing.
        param.put("crypt", 1)
        param.put("", 0)
        param.put("", 0)
        param.put("", 2111)
        param.put("", 19)
        param.put("interval", intervalSeconds)
        lyricRequest.put("param", param)
        request.put("req_0", lyricRequest)
        val headers = mapOf(
            "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.198 Safari/537.36",
            "Referer" to "",
            "Origin" to "",
        )
        // Posted as JSON; a failed request leaves response null and skips straight to the older
        // endpoint.
        val response = requestWithHeaders("", headers, request.toString(), CONTENT_TYPE_JSON)
        if (response != null && response.code == 200) {
            val data = Jsons.parse(response.text())?.optJSONObject("req_0")?.optJSONObject("data")
            if (data != null) {
                val lyricText = data.opt("lyric") as? String ?: ""
                val transText = data.opt("trans") as? String ?: ""
                val romaText = data.opt("roma") as? String ?: ""
                // A decryption failure leaves lyric and lxlyric empty; decrypted text yields a
                // (plain, word-timed) pair.
                if (!lyricText.isBlank()) {
                    val decrypted = LyricDecoder.decryptQqLyric(lyricText.trim())
                    if (decrypted != null) {
                        val converted: Pair<String, String> = if (decrypted.isNotEmpty()) {
                            val cleaned = QRC_TRAILER_PATTERN.replace(QRC_HEADER_PATTERN.replace(decrypted, ""), "")
                                .trim().replace("\r", "")
                            if (cleaned.isEmpty()) {
                                "" to ""
                            } else {
                                val wordLines = ArrayList<String>()
                                val plainLines = ArrayList<String>()
                                for (raw in cleaned.split(*charArrayOf())) {
                                    val line = raw.trim()
                                    val match = QRC_LINE_PATTERN.find(line)
                                    if (match != null) {
                                        val lineStart = match.groupValues[1].toLongOrNull() ?: 0L
                                        val timestamp = formatTimestamp(lineStart)
                                        val content = line.substring(match.range.last + 1)
                                        // The plain line keeps the line start and drops all word
                                        // timings.
                                        plainLines.add(timestamp + QRC_WORD_PATTERN.replace(content, ""))
                                        // Word starts are absolute in the source and become
                                        // offsets from the line start, clamped at 0; a line at
                                        // 10000 ms with a word at 10350 ms lasting 200 ms gives
                                        // "<350,200>".
                                        val tags = QRC_WORD_PATTERN.findAll(content).mapNotNull { word ->
                                            val wordStart = word.groupValues.getOrNull(1)?.toLongOrNull()
                                            val duration = word.groupValues.getOrNull(2)?.toLongOrNull()
                                            if (wordStart == null || duration == null) {
                                                null
                                            } else {
                                                "<${(wordStart - lineStart).coerceAtLeast(0L)},$duration>"
                                            }
                                        }.toList()
                                        if (tags.isNotEmpty()) {
                                            val pieces = ArrayList<String>()
                                            var position = 0
                                            // Cutting the content around each timing marker puts
                                            // the text before marker i into piece i, so tag i is
                                            // placed in front of the text that preceded its timing
                                            // in the source.
                                            for (timing in QRC_TIMING_PATTERN.findAll(content)) {
                                                pieces.add(content.substring(position, timing.range.first))
                                                position = timing.range.last + 1
                                            }
                                            pieces.add(content.substring(position))
                                            val builder = StringBuilder()
                                            for (tagIndex in tags.indices) {
                                                builder.append(tags[tagIndex])
                                                // Only as many pieces as tags are used; text after
                                                // the last timing marker is left out of the
                                                // word-timed line.
                                                if (tagIndex < pieces.size) {
                                                    builder.append(pieces[tagIndex])
                                                }
                                            }
                                            wordLines.add(timestamp + builder)
                                        }
                                    } else {
                                        // Offset lines go into both outputs and other tag lines
                                        // only into the plain lyric; lines matching neither are
                                        // dropped.
                                        if (line.startsWith("[offset")) {
                                            wordLines.add(line)
                                            plainLines.add(line)
                                        }
                                        if (LRC_TAG_PATTERN.containsMatchIn(line)) {
                                            plainLines.add(line)
                                        }
                                    }
                                }
                                plainLines.joinToString("\n") to wordLines.joinToString("\n")
                            }
                        } else {
                            "" to ""
                        }
                        lxlyric = converted.second
                        lyric = converted.first
                    }
                }
                // Translation lines keep their text but take the exact time tag of the lyric line
                // they pair with.
                if (!transText.isBlank()) {
                    val decrypted = LyricDecoder.decryptQqLyric(transText.trim())
                    if (decrypted != null) {
                        val cleaned = QRC_TRAILER_PATTERN.replace(QRC_HEADER_PATTERN.replace(decrypted, ""), "")
                        val transLines = cleaned.split(*charArrayOf())
                        val mainLines = lyric.split(*charArrayOf()).toCollection(ArrayList())
                        val result = ArrayList<String>()
                        for (line in transLines) {
                            val match = LRC_TAG_PATTERN.find(line)
                            if (match == null || line.substring(match.range.last + 1).trim().isEmpty()) continue
                            var time = match.groupValues[1]
                            if (time.contains('.')) {
                                val parts = time.split(*charArrayOf())
                                if (parts.size == 2) {
                                    // When splitting yields two parts, the fraction is
                                    // right-padded with zeros to three digits.
                                    val padding = (3 - parts[1].length).coerceAtLeast(0)
                                    time = parts[0] + "." + parts[1] + "0".repeat(padding)
                                }
                            }
                            val timeMs = parseTimeMs(time)
                            // Pairs the translation with the next lyric line within 100 ms
                            while (mainLines.isNotEmpty()) {
                                val mainLine = mainLines.removeAt(0)
                                val mainMatch = LRC_TAG_PATTERN.find(mainLine)
                                if (mainMatch != null && abs(timeMs - parseTimeMs(mainMatch.groupValues[1])) < 100L) {
                                    result.add(line.replace(match.groupValues[0], mainMatch.groupValues[0]))
                                    break
                                }
                            }
                        }
                        tlyric = result.joinToString("\n")
                    }
                }
                // Romanization is first converted from timed-word lines into plain timed lines,
                // then paired with lyric lines the same way as the translation, without padding
                // the fraction.
                if (!romaText.isBlank()) {
                    val decrypted = LyricDecoder.decryptQqLyric(romaText.trim())
                    if (decrypted != null) {
                        val cleaned = QRC_TRAILER_PATTERN.replace(QRC_HEADER_PATTERN.replace(decrypted, ""), "")
                            .trim().replace("\r", "")
                        val romaLrc = if (cleaned.isEmpty()) {
                            ""
                        } else {
                            val lines = ArrayList<String>()
                            for (raw in cleaned.split(*charArrayOf())) {
                                val line = raw.trim()
                                val match = QRC_LINE_PATTERN.find(line)
                                if (match != null) {
                                    lines.add(
                                        formatTimestamp(match.groupValues[1].toLongOrNull() ?: 0L) +
                                            QRC_TIMING_PATTERN.replace(line.substring(match.range.last + 1), ""),
                                    )
                                }
                            }
                            lines.joinToString("\n")
                        }
                        val romaLines = romaLrc.split(*charArrayOf())
                        val mainLines = lyric.split(*charArrayOf()).toCollection(ArrayList())
                        val result = ArrayList<String>()
                        for (line in romaLines) {
                            val match = LRC_TAG_PATTERN.find(line)
                            if (match == null || line.substring(match.range.last + 1).trim().isEmpty()) continue
                            val timeMs = parseTimeMs(match.groupValues[1])
                            while (mainLines.isNotEmpty()) {
                                val mainLine = mainLines.removeAt(0)
                                val mainMatch = LRC_TAG_PATTERN.find(mainLine)
                                if (mainMatch != null && abs(timeMs - parseTimeMs(mainMatch.groupValues[1])) < 100L) {
                                    result.add(line.replace(match.groupValues[0], mainMatch.groupValues[0]))
                                    break
                                }
                            }
                        }
                        rlyric = result.joinToString("\n")
                    }
                }
            }
        }
        // Kept only for the log message if both endpoints fail.
        val mainStatus = response?.code ?: 0
        // The older endpoint returns Base64 lyric and translation fields, used only when retcode
        // is 0; it never supplies romanization or word timing.
        if (lyric.isEmpty() && lxlyric.isEmpty()) {
            val legacyUrl = "https://c.y.qq.com/lyric/fcgi-bin/fcg_query_lyric_new.fcg?songmid=" + songMid +
                "&g_tk=5381&loginUin=0&hostUin=0&format=json&inCharset=utf8&outCharset=utf-8&platform=yqq"
            val legacyHeaders = mapOf(
                "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.198 Safari/537.36",
                "Referer" to "https://y.qq.com/portal/player.html",
            )
            val legacy = requestWithHeaders(legacyUrl, legacyHeaders, null, null)
            if (legacy != null && legacy.code == 200) {
                val json = Jsons.parse(legacy.text())
                if (json != null && (json.opt("retcode") as? Number)?.toLong() == 0L) {
                    val encodedLyric = json.opt("lyric") as? String
                    if (encodedLyric != null) {
                        val bytes = LyricDecoder.decodeBase64(encodedLyric)
                        if (bytes != null) {
                            lyric = String(bytes, Charsets.UTF_8)
                        }
                    }
                    val encodedTrans = json.opt("trans") as? String
                    if (encodedTrans != null) {
                        val bytes = LyricDecoder.decodeBase64(encodedTrans)
                        if (bytes != null) {
                            tlyric = String(bytes, Charsets.UTF_8)
                        }
                    }
                }
            }
            // Null only when neither endpoint produced a plain or word-timed lyric; otherwise the
            // new and older results are combined.
            if (lyric.isEmpty() && lxlyric.isEmpty()) {
                Log.w(
                    "LxSourceLyric",
                    "tx 无歌词 songmid=" + songMid + " songID=" + songId + " main_status=" + mainStatus +
                        " legacy_status=" + (legacy?.code ?: 0),
                )
                return null
            }
        }
        return LyricInfo(lyric, tlyric, rlyric, lxlyric)
    }

    /**
     * Returns the "lyric" string inside the named object, or "" when the object or a string value
     * is missing.
     */
    fun getLyricField(json: JsonObject, key: String): String =
        json.optJSONObject(key)?.opt("lyric") as? String ?: ""

    /**
     * Tries the word-timed object first, then a klyric given either as an object or as a string.
     * klyric text must be over 50 characters and pass the check pattern. The first non-empty
     * conversion wins, else "".
     */
    fun extractWordLyric(json: JsonObject): String {
        val yrc = json.optJSONObject("")?.opt("lyric") as? String
        if (yrc != null) {
            val converted = convertKrcToLrc(yrc)
            if (converted.isNotEmpty()) return converted
        }
        val klyric = json.opt("klyric")
        if (klyric is JsonObject) {
            val text = klyric.opt("lyric") as? String
            if (text != null && text.length > 50 && KLYRIC_CHECK_PATTERN.containsMatchIn(text)) {
                val converted = convertKrcToLrc(text)
                if (converted.isNotEmpty()) return converted
            }
        } else if (klyric is String) {
            if (klyric.length > 50 && KLYRIC_CHECK_PATTERN.containsMatchIn(klyric)) {
                val converted = convertKrcToLrc(klyric)
                if (converted.isNotEmpty()) return converted
            }
        }
        return ""
    }

    /**
     * Reads klyric, given as a string or as an object's lyric field, as Base64 binary data: XOR
     * with the key, skip a header and a second length-prefixed block, then parse line and word
     * records into "<offset,duration>" lines. Returns the first non-empty result, or "".
     */
    fun decodeKlyric(json: JsonObject): String {
        val klyric = json.opt("klyric")
        val candidates = ArrayList<String>()
        if (klyric is String) {
            candidates.add(klyric)
        }
        if (klyric is JsonObject) {
            val text = klyric.opt("lyric") as? String
            if (text != null) {
                candidates.add(text)
            }
        }
        for (text in candidates) {
            var result = ""
            // Text of 100 characters or less, the word "null" and anything not Base64 are skipped
            // before decoding.
            if (text.length <= 100 || text == "null") continue
            if (!LyricDecoder.isBase64(text)) continue
            val bytes: ByteArray = if (!LyricDecoder.isBase64(text)) {
                ByteArray(0)
            } else {
                val decoded = LyricDecoder.decodeBase64(text)
                if (decoded == null) {
                    ByteArray(0)
                } else {
                    LyricDecoder.xorInPlace(decoded, LyricDecoder.KLYRIC_KEY)
                    decoded
                }
            }
            if (bytes.size >= 4) {
                // The first value is the header length; zero or a length past the data means there
                // is nothing to parse.
                val headerLength = LyricDecoder.readUInt32(0, bytes).toInt()
                if (headerLength != 0 && headerLength < bytes.size) {
                    val afterHeader = bytes.copyOfRange(headerLength, bytes.size)
                    if (afterHeader.size >= 4) {
                        // The block after the header starts with its own length, and 4 more is
                        // added to skip that length field too; e.g. a stored 8 skips 12 bytes.
                        val skip = LyricDecoder.readUInt32(0, afterHeader).toInt() + 4
                        if (skip < afterHeader.size) {
                            val data = afterHeader.copyOfRange(skip, afterHeader.size)
                            val lines = ArrayList<LyricDecoder.KlyricLine>()
                            var position = 0
                            // Each line: start time, word count, then per word a duration, a length byte and UTF-8 text
                            while (true) {
                                val countPosition = position + 4
                                // Parsing stops at the first record without room for its start and
                                // count; a line whose words run out of data is still kept with the
                                // words read so far.
                                if (countPosition > data.size) break
                                val lineStart = LyricDecoder.readUInt32(position, data)
                                position += 8
                                if (position > data.size) break
                                val wordCount = LyricDecoder.readUInt32(countPosition, data).toInt()
                                val words = ArrayList<LyricDecoder.KlyricWord>()
                                var wordIndex = 0
                                var cursor = lineStart
                                while (wordIndex < wordCount) {
                                    wordIndex++
                                    val lengthPosition = position + 4
                                    if (lengthPosition > data.size) break
                                    val duration = LyricDecoder.readUInt32(position, data)
                                    position += 5
                                    if (position > data.size) {
                                        position = lengthPosition
                                        break
                                    }
                                    val end = (data[lengthPosition].toInt() and 0xff) + position
                                    if (end > data.size) break
                                    val word = String(data.copyOfRange(position, end), Charsets.UTF_8)
                                    // Word starts are accumulated: the cursor begins at the line
                                    // start and adds each duration, so a line at 5000 with
                                    // durations 300 and 200 has words at offsets 0 and 300.
                                    val next = cursor + duration
                                    words.add(LyricDecoder.KlyricWord(cursor, next - cursor, word))
                                    cursor = next
                                    position = end
                                }
                                lines.add(LyricDecoder.KlyricLine(lineStart, words))
                            }
                            val output = ArrayList<String>()
                            for (line in lines) {
                                val start = line.start
                                val words = line.words
                                // Lines with no words are left out. A start of 65432 ms is split
                                // into 1 minute, 5 seconds and 432 ms for the timestamp.
                                if (words.isNotEmpty()) {
                                    val millis = start % 1000
                                    val seconds = start / 1000
                                    val builder = StringBuilder("".format(seconds / 60, seconds % 60, millis))
                                    for (word in words) {
                                        var relative = word.start - start
                                        if (relative < 0L) {
                                            relative = 0L
                                        }
                                        builder.append('<')
                                        builder.append(relative)
                                        builder.append(',')
                                        builder.append(word.duration)
                                        builder.append('>')
                                        builder.append(word.text)
                                    }
                                    output.add(builder.toString())
                                }
                            }
                            result = output.joinToString("\n")
                        }
                    }
                }
            }
            if (result.isNotEmpty()) return result
        }
        return ""
    }

    /**
     * Decodes Base64 UTF-8 text into a plain lyric only; null when decoding fails or the cleaned
     * text is blank.
     */
    fun parseBase64Lyric(encoded: String): LyricInfo? {
        val bytes = LyricDecoder.decodeBase64(encoded)
        if (bytes != null) {
            val text = LyricDecoder.cleanLyric(String(bytes, Charsets.UTF_8))
            if (!text.isBlank()) {
                return LyricInfo(text, "", "", "")
            }
        }
        return null
    }

    /**
     * Each time-tag match has every ':' turned into '.' and then its first '.' back into ':', so
     * "[00:12:34]" becomes "[00:12.34]". An empty lyric returns all three unchanged.
     */
    fun fixTimeTags(lyric: String, tlyric: String, rlyric: String): Triple<String, String, String> {
        if (lyric.isEmpty()) {
            return Triple(lyric, tlyric, rlyric)
        }
        val fixedLyric = NETEASE_TIME_PATTERN.replace(lyric) { it.value.replace(':', '.').replaceFirst('.', ':') }
        val fixedTlyric = if (tlyric.isNotEmpty()) {
            NETEASE_TIME_PATTERN.replace(tlyric) { it.value.replace(':', '.').replaceFirst('.', ':') }
        } else {
            tlyric
        }
        var fixedRlyric = rlyric
        // Romanization is rewritten, with two patterns, only when the lyric or translation
        // actually changed and it is non-empty.
        if ((fixedLyric != lyric || fixedTlyric != tlyric) && fixedRlyric.isNotEmpty()) {
            val timeFixed = RLYRIC_TIME_PATTERN.replace(fixedRlyric) { it.value.replace(':', '.').replaceFirst('.', ':') }
            fixedRlyric = RLYRIC_TAG_PATTERN.replace(timeFixed) { it.value.replace(':', '.').replaceFirst('.', ':') }
        }
        return Triple(fixedLyric, fixedTlyric, fixedRlyric)
    }

    /**
     * Empty input is 0. A time without '.' gets ".0" appended, the parts are padded with "0" at
     * the front to three, and they are combined as first × 3,600,000 + second × 1,000 + third;
     * unparsable parts count as 0.
     */
    fun parseTimeMs(time: String): Long {
        if (time.isEmpty()) return 0L
        val parts = (if (!time.contains('.')) time + ".0" else time).split(*charArrayOf())
            .toCollection(ArrayList())
        while (parts.size < 3) {
            parts.add(0, "0")
        }
        val first = parts[0].toLongOrNull(10) ?: 0L
        val second = parts[1].toLongOrNull(10) ?: 0L
        val third = parts[2].toLongOrNull(10) ?: 0L
        return second * 1000 + first * 3600000 + third
    }

    /**
     * Converts lines of absolute word timings into a line timestamp followed by
     * "<offset,duration>word" pieces. Blank lines, lines starting with "{", lines without a line
     * time and lines without word tags are dropped.
     */
    fun convertKrcToLrc(input: String): String {
        val lines = ArrayList<String>()
        input.split(*charArrayOf()).forEach { raw ->
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("{")) return@forEach
            val match = YRC_LINE_PATTERN.find(line) ?: return@forEach
            val startMs = match.groupValues[1].toLongOrNull() ?: 0L
            val content = line.substring(match.range.last + 1)
            val spans = YRC_WORD_PATTERN.findAll(content).map { tag ->
                val offsets = tag.value.substring(1, tag.value.length - 1).split(",")
                WordSpan(
                    tag.range.first,
                    tag.range.last + 1,
                    offsets.getOrNull(0)?.toLongOrNull() ?: 0L,
                    offsets.getOrNull(1)?.toLongOrNull() ?: 0L,
                )
            }.toList()
            if (spans.isEmpty()) return@forEach
            val out = StringBuilder(formatTimestamp(startMs))
            spans.forEachIndexed { index, span ->
                val relativeStart = if (span.startMs < startMs) 0L else span.startMs - startMs
                // A word's text runs from the end of its tag to the start of the next tag, or to
                // the end of the content for the last word.
                val textEnd = spans.getOrNull(index + 1)?.tagStart ?: content.length
                out.append('<')
                out.append(relativeStart)
                out.append(',')
                out.append(span.durationMs)
                out.append('>')
                // The clamp keeps the start no greater than the end, so an odd layout appends an
                // empty word rather than failing.
                out.append(
                    content,
                    span.textStart.coerceAtMost(textEnd),
                    textEnd,
                )
            }
            lines += out.toString()
        }
        return lines.joinToString("\n")
    }

    /**
     * Splits milliseconds into whole minutes, seconds within the minute and remaining
     * milliseconds; 83456 gives 1, 23 and 456.
     */
    fun formatTimestamp(milliseconds: Long): String {
        val minutes = milliseconds / 60000
        val seconds = (milliseconds % 60000) / 1000
        val ms = milliseconds % 1000
        return "".format(minutes, seconds, ms)
    }

    /**
     * Sends a GET, or a POST when body is non-null, on the IO dispatcher and reads the whole body
     * before the response is closed. A non-2xx status is still returned with its code for the
     * caller to check; only an exception yields null.
     */
    suspend fun requestWithHeaders(
        url: String,
        headers: Map<String, String>,
        body: String?,
        mediaType: MediaType?,
    ): HttpResponse? = withContext(Dispatchers.IO) {
        runCatching {
            val builder = Request.Builder().url(url)
            // header() replaces any earlier value of the same name, so each name is sent once.
            headers.forEach { (name, value) -> builder.header(name, value) }
            if (body != null) {
                builder.post(body.toRequestBody(mediaType))
            }
            httpClient.newCall(builder.build()).execute().use { response ->
                val responseBody = response.body
                HttpResponse(
                    code = response.code,
                    bytes = responseBody?.bytes() ?: ByteArray(0),
                    charset = responseBody?.contentType()?.charset() ?: Charsets.UTF_8,
                )
            }
        }.getOrNull()
    }

    /**
     * Headers for every Kugou search and download request, including a fixed client User-Agent.
     */
    fun defaultHeaders(): Map<String, String> {
        return mapOf(
            "" to "1",
            "" to "expand_search_manager.cpp:852736169:451",
            "User-Agent" to "KuGou2012-9020-ExpandSearchManager",
        )
    }

    /**
     * Builds the payload from the API path, the JSON and a digest of a text made from the same
     * path and JSON, encrypts it with AES in ECB mode with PKCS5 padding, and formats each output
     * byte into one joined string. Any failure returns null, which callers treat as no result.
     */
    fun encryptParams(json: String): String? {
        return runCatching {
            val text = "nobody/api/song/lyric/v1use" + json + ""
            val payload = "/api/song/lyric/v1-36cd479b6b5-" + json + "" + Jsons.digestHex(text)
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            val keySpec = SecretKeySpec(
                "".toByteArray(Charsets.UTF_8),
                "AES",
            )
            cipher.init(Cipher.ENCRYPT_MODE, keySpec)
            cipher.doFinal(payload.toByteArray(Charsets.UTF_8))
                .joinToString(separator = "", prefix = "", postfix = "") { byte -> "".format(byte) }
        }.getOrNull()
    }

    /**
     * Writes the metadata lines, a newline, then each (time, text) pair as "[time]text" plus a
     * newline; ["[ti:x]"] with ("00:01.000","a") gives "[ti:x]\n[00:01.000]a\n". An empty metadata
     * list still adds the leading newline.
     */
    fun buildLyricText(lines: List<String>, timestamps: List<Pair<String, String>>): String =
        buildString {
            append(lines.joinToString("\n"))
            append('\n')
            if (timestamps.isEmpty()) {
                append("")
            } else {
                timestamps.forEach { (name, value) ->
                    append('[')
                    append(name)
                    append(']')
                    append(value)
                    append('\n')
                }
            }
        }

    // True when the text is long and almost entirely hexadecimal
    fun isGarbledText(text: String): Boolean {
        // Characters matched by the filter pattern are removed first, and text with fewer than 48
        // remaining characters is never flagged.
        val stripped = HEX_FILTER_PATTERN.replace(text, "")
        if (stripped.length < 48) return false
        var suspect = 0
        stripped.forEach { ch ->
            if (ch !in '0'..'9' && ch !in 'a'..'f' && ch !in 'A'..'F') {
                suspect++
            }
        }
        // Up to 5% non-hex characters are tolerated: with 100 characters, 5 still pass and 6 do
        // not. The exclusion pattern is then checked against the unfiltered text.
        if (suspect > stripped.length * 0.05) return false
        return !HEX_EXCLUDE_PATTERN.containsMatchIn(text)
    }


    /**
     * Matches a whole trimmed line like "[ti:Song]": letters or '#', a colon, then anything but
     * ']'. "[00:12.34]text" fails because the name is digits. Text that is empty or all blank
     * counts as metadata-only, since no line is left to fail.
     */
    private val METADATA_LINE_PATTERN = Regex("^\\[[A-Za-z#]+:[^\\]]*]$")

    /** True when every non-blank line is a tag line like [ti:...] or [by:...], so no lyric text is timed. */
    fun isMetadataOnly(text: String): Boolean =
        text.lines().map { it.trim() }.filter { it.isNotEmpty() }.all { METADATA_LINE_PATTERN.matches(it) }

    /** A lyric that holds only tag lines, kept out of downloads. */
    fun isPlaceholderLyric(text: String): Boolean = isMetadataOnly(text)
}
