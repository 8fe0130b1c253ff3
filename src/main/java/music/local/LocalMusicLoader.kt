/*
 * Loads local songs on the Default dispatcher, then back on the calling context shows the list
 * with a play-all count, or the empty state when no songs were found.
 */
package music.local

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import me.brinobex.music.R

class LocalMusicLoader(private val fragment: LocalMusicFragment) {

    suspend fun load() {
        val songs = withContext(Dispatchers.Default) {
            fragment.repository.value.load(fragment.requireContext())
        }
        if (songs.isNotEmpty()) {
            fragment.showContent()
            fragment.binding.playAll.text = "播放全部(${songs.size})"
            fragment.adapter.setData(songs)
        } else {
            fragment.showEmpty(fragment.getString(R.string.no_local_music))
        }
    }
}
