/*
 * Deletes the chosen playlist on the IO dispatcher, then reloads the fragment's playlists.
 */
package mine.home

import app.backup.DeletePlaylistAction
import app.backup.PlaylistEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistMenuAction(playlistItem: PlaylistEntry, fragment: MineFragment) {
    val id = playlistItem.playlist.id
    withContext(Dispatchers.IO) {
        (DeletePlaylistAction(id, null) as suspend CoroutineScope.() -> Any?).invoke(this)
    }
    // Runs only after withContext returns, so the reload happens after the deletion has finished.
    fragment.loadPlaylists()
}
