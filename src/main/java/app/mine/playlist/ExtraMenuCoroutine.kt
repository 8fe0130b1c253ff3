/*
 * Removes one song, by its key, from the fragment's playlist on the IO dispatcher, then reloads
 * the fragment's data so the list reflects the removal.
 */
package app.mine.playlist

import app.backup.RemoveSongAction
import app.music.entity.SongEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ExtraMenuCoroutine(fragment: PlaylistDetailFragment, song: SongEntity){
                val id = fragment.getPlaylistId()
                val key = song.key
                withContext(Dispatchers.IO, RemoveSongAction(id, key, null) as suspend CoroutineScope.() -> Any?)
                fragment.loadData()
            }
