package app.ui.menu

import androidx.lifecycle.LifecycleCoroutineScope
import app.backup.PlaylistEntry
import app.music.entity.SongEntity
import kotlinx.coroutines.launch

/** Picking an existing playlist in the "加入歌单" sheet: adds the song to it. */
class SongLinkAction(
    private val lifecycleOwner: LifecycleCoroutineScope,
    private val song: SongEntity,
    private val entry: PlaylistEntry,
) : () -> Unit {
    override fun invoke() {
        lifecycleOwner.launch(block = AddToPlaylistLambda(entry.playlist.id, song, entry.playlist.name))
    }
}
