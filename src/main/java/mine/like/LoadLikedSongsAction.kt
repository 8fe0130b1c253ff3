package mine.like

import android.view.View

suspend fun LoadLikedSongsAction(fragment: LikeSongFragment) {
    val songs = fragment.likeSongProcessor.load()
    val binding = fragment.getBinding()
    binding.recyclerView.visibility = if (songs.isNotEmpty()) View.VISIBLE else View.GONE
    // When the list is empty, the recycler hides and the hint shows; the count text and adapter
    // keep their old values.
    if (songs.isEmpty()) {
        fragment.showEmptyMessage("还没有喜欢的音乐，去歌曲菜单里点击「喜欢」吧")
    } else {
        fragment.hideEmptyMessage()
        binding.countText.text = "播放全部(${songs.size})"
        fragment.getAdapter().setData(songs)
        fragment.recyclerSync?.updateVisibility()
    }
}
