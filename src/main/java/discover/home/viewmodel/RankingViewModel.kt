/*
 * Holds the lists one home ranking section shows, each in its own MutableStateFlow that the UI
 * reads through the named getters. The boards list is filled synchronously in init, and four
 * coroutines on viewModelScope are launched there to load the rest. Song candidates are ordered by
 * a keyword score map and shown three at a time, and sheet candidates six at a time. Each window
 * is picked by a counter (rotation, pageIndex) that wraps around its candidate list. Helpers score
 * names against keyword weights, split multi-name strings and interleave sheet lists from several
 * sources.
 */
package discover.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lx.LxLeaderboard
import app.plugin.PluginSheet
import app.plugin.PluginSong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 排行榜数据：推荐歌曲与歌单的轮换展示
 */
internal class RankingViewModel : ViewModel() {
    /**
     * Window counter for the guess list: refreshTopItems starts at rotation*3 modulo the candidate
     * count. Changing it has no effect until refreshTopItems runs, and applyRankingFilter resets
     * it to 0.
     */
    @JvmField
    var rotation = 0
    /**
     * Page counter for the recommend list, used the same way by refreshSongItems but in steps of
     * six.
     */
    @JvmField
    var pageIndex = 0
    val topItemsState: MutableStateFlow<List<PluginSong>> = MutableStateFlow(emptyList<PluginSong>())
    val topItemsStateRef = topItemsState
    val listState: MutableStateFlow<List<PluginSheet>> = MutableStateFlow(emptyList<PluginSheet>())
    val listStateRef = listState
    val infoState: MutableStateFlow<List<PluginSheet>> = MutableStateFlow(emptyList<PluginSheet>())
    val infoStateRef = infoState
    val songState: MutableStateFlow<List<LxLeaderboard.Entry>> = MutableStateFlow(emptyList<LxLeaderboard.Entry>())
    val songStateRef = songState
    val tagState: MutableStateFlow<List<PluginSong>> = MutableStateFlow(emptyList<PluginSong>())
    val tagStateRef = tagState
    val rankState: MutableStateFlow<List<SheetCoverPair>> = MutableStateFlow(emptyList<SheetCoverPair>())
    val rankStateRef = rankState
    /**
     * Ordered songs that refreshTopItems cycles over.
     */
    var topCandidates: List<PluginSong> = emptyList()
    var songCandidates: List<PluginSheet> = emptyList()
    @JvmField
    val seenKeys = HashSet<String>()

    // The home screen's sections read these lists under the names of what they show.
    /** "Guess you like": three songs at a time, rotated by [rotation]. */
    val guess get() = topItemsStateRef
    /** Recommended sheets, six to a page. */
    val recommend get() = listStateRef
    /** Category sheets. */
    val categories get() = infoStateRef
    /** Leaderboards. */
    val boards get() = songStateRef
    /** Songs of the platform charts. */
    val platform get() = tagStateRef
    /** Artists of those songs. */
    val artists get() = rankStateRef

    /**
     * Interleaves the per-source lists by index, so [a1, a2] and [b1] give a1, b1, a2. Shorter
     * lists simply stop contributing. No lists, or only empty ones, give an empty result.
     */
    suspend fun combineSongLists(loader: (Any?) -> Any?): ArrayList<PluginSheet> {
        val all =
            coroutineScope(FetchSheetsListsLambda(null, loader))
        val maxLen = all.maxOfOrNull { it.size } ?: 0
        val result = ArrayList<PluginSheet>()
        // 交错合并各来源的列表：依次取每个列表的第 i 项
        for (i in 0 until maxLen) {
            result.addAll(all.mapNotNull { list -> list.getOrNull(i) })
        }
        return result
    }

    /**
     * Tries an exact trimmed, lowercased lookup first, then falls back to the best weight among
     * the split parts. For example, with {"b": 5}, "A / B" misses as "a / b" but its part "b"
     * gives 5. An empty map or a blank name gives 0.
     */
    fun matchScore(map: Map<String, Int>, name: String): Int {
        if (map.isEmpty() || name.isBlank()) {
            return 0
        }

        val raw: String = name.trim().lowercase()
        map.get(raw)?.let { return it }

        val parts = splitKeywords(name)
        return parts.mapNotNull { map.get(it) }
            .maxOrNull()
            ?: 0
    }

    /**
     * Takes the highest weight among keys found anywhere in the lowercased title plus artist. Keys
     * shorter than two characters are ignored, which keeps single letters from matching almost
     * everything. No match gives 0.
     */
    fun scoreSong(map: Map<String, Int>, sheet: PluginSheet): Int {
        if (map.isEmpty()) {
            return 0
        }
        val text = (sheet.title + " " + sheet.artist).lowercase()
        var score = 0
        map.forEach { entry: Map.Entry<String, Int> ->
            val key = entry.key
            val weight = entry.value.toInt()
            if (key.length >= 2 && text.contains(key, false)) {
                score = maxOf(score, weight)
            }
        }
        return score
    }

    /**
     * The score map is built on Dispatchers.Default. An empty map leaves the songs in their
     * incoming order. The rotation is reset so the new order is shown from its first three songs.
     */
    suspend fun applyRankingFilter(songs: ArrayList<PluginSong>) {
        val scoreMap =
            withContext(Dispatchers.Default) { ScoreMapLambda(this@RankingViewModel).invoke() }
        topCandidates = if (scoreMap.isNotEmpty()) {
            songs.sortedWith(
                ScoreComparator(
                    this,
                    scoreMap
                )
            )
        } else {
            songs
        }
        rotation = 0
        refreshTopItems()
    }

    /** The chart songs arrive as a plain list; they are filtered like any other. */
    suspend fun applyRankingFilter(songs: List<PluginSong>) = applyRankingFilter(ArrayList(songs))

    /**
     * Splits on '/', ',' and '、', trims and lowercases each piece, and drops empty pieces, so "A、
     * B/" gives [a, b].
     */
    fun splitKeywords(text: String): ArrayList<String> {
        val mapped = text.split('/', ',', '、').map {
            it.trim().lowercase()
        }

        return ArrayList<String>().apply {
            mapped.filterTo(this) { it.isNotEmpty() }
        }
    }

    /**
     * A null lxKey becomes an empty prefix, so the key is ":" followed by the id.
     */
    fun songKey(sheet: PluginSheet): String {
        return (sheet.lxKey ?: "") + ":" + sheet.id
    }

    fun refreshTopItems() {
        val size = topCandidates.size
        val state = topItemsState
        if (size == 0) {
            state.value = emptyList<PluginSong>()
            return
        } else {
            // 按轮换偏移循环取最多 3 项
            var i = rotation * 3 % size
            val result = ArrayList<PluginSong>()
            for (index in 0 until minOf(3, size)) {
                result.add(topCandidates.get((index + i) % size))
            }
            state.value = result
            return
        }
    }

    fun refreshSongItems() {
        val size = songCandidates.size
        val state = listState
        if (size == 0) {
            state.value = emptyList<PluginSheet>()
            return
        } else {
            // 按页序偏移循环取最多 6 项
            val i = pageIndex * 6 % size
            val result = ArrayList<PluginSheet>()
            for (index in 0 until minOf(6, size)) {
                result.add(songCandidates.get((index + i) % size))
            }
            state.value = result
            return
        }
    }

    companion object {
        val platformCodes: List<String> = listOf("tx", "kw", "kg", "wy")
        val chartNames: Set<String> = setOf("热歌榜", "TOP500", "抖音热歌榜", "新歌榜")
    }

    /**
     * The boards are set before any loader starts, so that list is filled on construction. The
     * four loaders run concurrently and are cancelled with viewModelScope.
     */
    init {
        val sources = LxLeaderboard.sources()
        val loaded = LxLeaderboard.load(emptyMap(), sources)
        songStateRef.value = loaded
        viewModelScope.launch { LoadRecommendSheetsLambda(this@RankingViewModel).invoke() }
        viewModelScope.launch { LoadCategorySheetsLambda(this@RankingViewModel).invoke() }
        viewModelScope.launch { LoadPlatformSongsLambda(this@RankingViewModel).invoke() }
        viewModelScope.launch { LoadBoardCoversLambda(this@RankingViewModel).invoke() }
    }
}
