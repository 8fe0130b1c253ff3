/*
 * Loads favorite songs and switches the fragment between an empty-state message and the list with
 * a play-all count.
 */
package mine.like

import android.view.View

suspend fun LoadLikedSongsAction(fragment: SongListFragment) {
    val songs = fragment.likeSongProcessor.loadFavorites()
    val binding = fragment.getBinding()
    // The list is hidden when there are no songs, so only the empty message shows.
    binding.recyclerView.visibility = if (songs.isNotEmpty()) View.VISIBLE else View.GONE
    if (songs.isEmpty()) {
        fragment.showEmpty("还没有喜欢的音乐，去歌曲菜单里点击「喜欢」吧")
    } else {
        fragment.showContent()
        // With 12 songs the label reads 播放全部(12).
        binding.tvPlayAll.text = "播放全部(${songs.size})"
        fragment.getAdapter().submitList(songs)
        fragment.recyclerSync?.updateVisibility()
    }
}
