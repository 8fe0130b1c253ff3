package app.lx

import app.plugin.PluginSong

/**
 * Ranking boards of the lx hosted sources. A board is named by a [Key] (source, board id, chart
 * name). The platform requests (board lists, board tracks, covers) are not in the recovered code
 * (only continuation shells such as SongsKgContinuation remain), so they answer empty results and
 * the known-board list is empty until they are written.
 */
object LxLeaderboard {
    data class Key(val source: String, val id: String, val chartName: String) {
        /** The chart's name, as the sheet readers name it. */
        val name: String get() = chartName
    }

    /** A source that has boards. */
    data class Source(val id: String)

    /** What the detail page needs to open a board: the source key, the board name and its id. */
    class Board(@JvmField val id: String, @JvmField val name: String, @JvmField val bangId: String)

    /** A board as listed by a source. */
    data class BoardInfo(
        val id: String,
        val name: String,
        val cover: String,
        val description: String,
        val updateInfo: String,
    )

    /** The texts of a board row: its source key and its title. */
    class Meta(@JvmField val source: String, @JvmField val title: String)

    /** A board shown in a list: its key, cover and texts. */
    data class Entry(val key: Key, val cover: String, val description: String, val updateInfo: String) {
        @JvmField val board: Board = Board(key.source, key.chartName, key.id)
        @JvmField val source: Source = Source(key.source)
        /** The source key and the chart name, as the board row shows them. */
        @JvmField val meta: Meta = Meta(key.source, key.chartName)
        /** The update text shown under the title. */
        @JvmField val updateTime: String = updateInfo
    }

    /** A board row of the ranking page. */
    data class Item(val key: Key, val coverUrl: String, val updateText: String, val count: Int)

    /** A board clicked in a list. */
    data class LeaderboardItem(val entry: Entry)

    /** The tracks of one board to load for the detail page. */
    data class BoardRequest(val source: String, val title: String, val bangId: String)

    private val knownKeys: List<Key> = emptyList()

    fun allKeys(): List<Key> = knownKeys

    fun sources(): List<String> = knownKeys.map { it.source }.distinct()

    fun boards(): List<Entry> = knownKeys.map { Entry(it, "", "", "") }

    /** Entries of [sources] in their order, with covers from [covers] (by board id). */
    fun load(covers: Map<String, String>, sources: List<String>): List<Entry> =
        sources.flatMap { source -> knownKeys.filter { it.source == source } }
            .map { Entry(it, covers[it.id].orEmpty(), "", "") }

    /** The dynamic boards per source (by board id) merged with [keys]; keys without one keep an empty cover. */
    fun merge(dynamic: Map<String, BoardInfo>, keys: List<Key>): List<Entry> =
        keys.map { key ->
            val info = dynamic[key.id]
            Entry(key, info?.cover.orEmpty(), info?.description.orEmpty(), info?.updateInfo.orEmpty())
        }

    /** [entries] with the covers of [covers] (by board id) filled in. */
    fun toCovers(covers: Map<String, String>, entries: List<Entry>): List<Entry> =
        entries.map { entry -> covers[entry.key.id]?.let { entry.copy(cover = it) } ?: entry }

    suspend fun fetchBoards(source: String): List<BoardInfo> = emptyList()

    suspend fun fetchDynamicBoards(): Map<String, BoardInfo> = emptyMap()

    suspend fun fetchCovers(): Map<String, String> = emptyMap()

    suspend fun fetchSongs(key: Key, limit: Int): List<PluginSong> =
        getBoardSongs(BoardRequest(key.source, key.chartName, key.id), limit)

    suspend fun getBoardSongs(request: BoardRequest, limit: Int): List<PluginSong> = emptyList()
}
