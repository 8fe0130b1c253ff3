package app.mine.playlist

import app.backup.RenamePlaylistAction
import com.google.gson.internal.j_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RenamePlaylistCoroutine(fragment: PlaylistSongsFragment, newName: String){
                val id = fragment.getPlaylistId()
                val result = withContext(Dispatchers.IO) { RenamePlaylistAction(id, newName) }
                // A failure shows result.message, or a fixed text when that message is null.
                j_2.c(if (result.isSuccess()) "已重命名" else result.message ?: "重命名失败")
            }
