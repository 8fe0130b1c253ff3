/*
 * Renames a playlist by its id on Dispatchers.IO, then calls the fragment's loadPlaylists so the
 * list shows the new name; the caller supplies the coroutine that runs it.
 */
package mine.home

import app.backup.PlaylistEntry
import app.backup.RenamePlaylistAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 重命名歌单，然后刷新歌单列表。 */
class PlaylistRenameJob(
    private val cloudRef: PlaylistEntry,
    private val newName: String,
    private val fragment: MineFragment,
) {
    suspend fun run() {
        withContext(Dispatchers.IO, RenamePlaylistAction(cloudRef.playlist.id, newName, null) as suspend CoroutineScope.() -> Any?)
        fragment.loadPlaylists()
    }
}
