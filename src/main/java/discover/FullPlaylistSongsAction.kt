/*
 * Loads every song of a playlist by requesting pages of up to 800 until a page comes back empty.
 */
package discover

import app.model.SongModel
import app.model.playlist.SongListData

suspend fun FullPlaylistSongsAction(playlistId: Long): SongListData {
    val collected: MutableList<SongModel> = ArrayList()
    while (true) {
        // The offset is the number of songs gathered so far, so after one full page the next
        // request starts at 800.
        val page = DiscoverApi.api().fetchSongs(playlistId, 800, offset = collected.size, timestamp = null)
        // Any non-200 code aborts the whole load and discards the pages already gathered.
        if (page.code != 200) throw Exception("code = ${page.code}")
        if (page.songs.isEmpty()) break
        collected.addAll(page.songs)
    }
    return SongListData(200, collected)
}
