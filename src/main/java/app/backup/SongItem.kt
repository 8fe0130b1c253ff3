package app.backup

/** What a cloud backup or restore covers. */
enum class SongItem {
    PLAYLISTS,
    PLUGINS,
    FAVORITES
}
