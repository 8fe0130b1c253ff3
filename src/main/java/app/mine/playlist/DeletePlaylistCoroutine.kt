/*
 * Deletes the fragment's playlist by running DeletePlaylistAction on the IO dispatcher, then
 * finishes the hosting activity once that block returns.
 */
package app.mine.playlist

import app.backup.DeletePlaylistAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeletePlaylistCoroutine(fragment: PlaylistDetailFragment){
                val id = fragment.getPlaylistId()
                withContext(Dispatchers.IO, DeletePlaylistAction(id, null) as suspend CoroutineScope.() -> Any?)
                fragment.requireActivity().finish()
            }
