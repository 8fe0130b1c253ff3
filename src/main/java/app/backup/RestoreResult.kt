package app.backup

/** What a restore from the cloud brought back. */
data class RestoreResult(
    val playlistCount: Int,
    val addedSongCount: Int,
    val favoriteCount: Int,
    val historyCount: Int,
    val pluginCount: Int,
)
