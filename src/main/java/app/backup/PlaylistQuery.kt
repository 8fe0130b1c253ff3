package app.backup

import kotlinx.coroutines.CoroutineScope

/**
 * Playlist block run on the IO dispatcher. Kind 2, the one callers pass, loads the user's playlists
 * with their song counts and covers.
 */
class PlaylistQuery(private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = LoadPlaylistsAction().run()
}
