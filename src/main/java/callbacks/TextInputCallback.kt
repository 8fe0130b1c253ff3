package callbacks

import app.music.entity.UserPlaylistEntity
import app.ui.menu.CreatePlaylistLambda
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Confirm action of the "新建歌单" input dialog: creates a playlist with the entered name and hands
 * the new playlist to [handler] once it exists.
 */
class TextInputCallback(private val handler: (UserPlaylistEntity) -> Unit) : (String) -> Unit {
    override fun invoke(name: String) {
        MainScope().launch(block = CreatePlaylistLambda(name, handler))
    }
}
