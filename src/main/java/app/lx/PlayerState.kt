package app.lx

import app.plugin.PluginSong

/**
 * The lx leaderboard charts read as song sheets: each chart by its source and name, and its songs.
 * The charts and their songs come from [LxLeaderboard].
 */
object PlayerState {
    fun entries(): List<LxLeaderboard.Key> = LxLeaderboard.allKeys()

    suspend fun loadSongs(chart: LxLeaderboard.Key, limit: Int): List<PluginSong> =
        LxLeaderboard.fetchSongs(chart, limit)
}
