package app.backup

import app.config.MusicDatabaseHolder

/** Loads the user's playlists with their song counts and covers; call it off the main thread. */
class LoadPlaylistsAction {
    fun run(): List<PlaylistEntry> {
        val dao = MusicDatabaseHolder.getDatabase().getUserPlaylistDao()
        return dao.getAll().map { playlist ->
            // A playlist without a cover of its own shows the cover the dao finds for it.
            val cover = playlist.cover.ifEmpty { dao.getCover(playlist.id).orEmpty() }
            PlaylistEntry(playlist, dao.countSongs(playlist.id), cover)
        }
    }
}
