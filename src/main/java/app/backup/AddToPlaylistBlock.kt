package app.backup

import app.config.MusicDatabaseHolder
import app.music.entity.SongEntity
import app.music.entity.UserPlaylistSongEntity
import kotlinx.coroutines.CoroutineScope
import top.wangchenyan.common.model.CommonResult

/**
 * Adds the tracks to the user playlist [playlistId]; run it off the main thread. The result holds
 * how many were added: songs already in the playlist are skipped, so 0 means all were there.
 */
class AddToPlaylistBlock(
    private val tracks: List<SongEntity>,
    private val playlistId: Long,
) : suspend (CoroutineScope) -> CommonResult<Int> {
    override suspend fun invoke(scope: CoroutineScope): CommonResult<Int> {
        return try {
            val dao = MusicDatabaseHolder.getDatabase().getUserPlaylistDao()
            val before = dao.countSongs(playlistId)
            dao.insertSongs(ArrayList(tracks.map { UserPlaylistSongEntity(playlistId, it) }))
            CommonResult.success(dao.countSongs(playlistId) - before)
        } catch (e: Exception) {
            CommonResult.fail(msg = e.message)
        }
    }
}
