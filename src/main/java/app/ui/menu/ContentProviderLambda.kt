package app.ui.menu

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.music.entity.SongEntity
import dialog.DialogHelper
import kotlinx.coroutines.launch

/**
 * The "新建歌单" entry of the "加入歌单" sheet: asks for a name, creates the playlist and puts the
 * song into it.
 */
class ContentProviderLambda(
    private val context: Context,
    private val lifecycleOwner: LifecycleCoroutineScope,
    private val song: SongEntity,
) : () -> Unit {
    override fun invoke() {
        DialogHelper.showInputDialog(context, "新建歌单", "", { name: String ->
            lifecycleOwner.launch(block = CreatePlaylistLambda(name) { playlist ->
                lifecycleOwner.launch(block = AddToPlaylistLambda(playlist.id, song, playlist.name))
            })
        }, 8)
    }
}
