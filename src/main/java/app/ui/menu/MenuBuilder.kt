package app.ui.menu

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.likesong.LikeSongProcessor
import app.music.entity.SongEntity
import kotlinx.coroutines.launch

/** Builds and shows the long-press menu of a song. */
object MenuBuilder {
    /**
     * The entries every song has: like or unlike, and add to a playlist. [reload] runs after the
     * like state changed, so a list that depends on it can refresh.
     */
    @JvmStatic
    fun buildSongMenu(
        scope: LifecycleCoroutineScope,
        song: SongEntity,
        likeSongProcessor: LikeSongProcessor,
        reload: () -> Unit,
    ): ArrayList<MenuItem> {
        val items = ArrayList<MenuItem>()
        items.add(object : MenuItem {
            override val name: String
                get() = if (likeSongProcessor.isLiked(song.songId)) "取消喜欢" else "喜欢"

            override fun onClick(view: View) {
                val wasFavorite = likeSongProcessor.isLiked(song.songId)
                scope.launch(block = ToggleFavoriteLambda(likeSongProcessor, song, wasFavorite, reload))
            }
        })
        items.add(object : MenuItem {
            override val name: String
                get() = "加入歌单"

            override fun onClick(view: View) {
                scope.launch(block = PlaylistPickerLambda(view.context, scope, song))
            }
        })
        return items
    }

    /** Shows the song's menu in a bottom sheet. */
    @JvmStatic
    fun showMenu(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        songEntity: SongEntity,
        likeSongProcessor: LikeSongProcessor,
    ) {
        val dialog = SongMenuDialog(context, songEntity)
        dialog.items.addAll(buildSongMenu(lifecycleScope, songEntity, likeSongProcessor) {})
        dialog.show()
    }
}
