/*
 * Shows a bottom-sheet picker of playlists for one song. It loads the playlist entries on the IO
 * dispatcher and turns each entry into a choice whose action object is built from lifecycleOwner,
 * the song and that entry. It then appends a choice for creating a new playlist and presents the
 * sheet with those choices.
 */
package app.ui.menu

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.backup.PlaylistEntry
import app.backup.PlaylistQuery
import app.music.entity.SongEntity
import ui.binding.AppItemsDialogBinding
import dialog2.DialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dialog.BottomSheetPresenter
import dialog.ChoiceAdapter
import dialog.DialogHelper

class PlaylistPickerLambda(
    private val context: Context,
    private val lifecycleOwner: LifecycleCoroutineScope,
    private val song: SongEntity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val allPlaylists =
            withContext(Dispatchers.IO, PlaylistQuery(2))
        val playlists =
            allPlaylists as List<PlaylistEntry>
        val options =
            playlists.map { entry ->
                DialogHelper.Option(
                    entry.playlist.name,
                    "${entry.count} 首",
                    false,
                    SongLinkAction(lifecycleOwner, song, entry),
                )
            }
        // The create-new choice goes last, after every existing playlist, and carries the context
        // so it can build its own UI.
        val options2 =
            options.plus(
                DialogHelper.Option(
                    "新建歌单",
                    "建好直接放进来",
                    false,
                    ContentProviderLambda(context, lifecycleOwner, song),
                )
            )
        if (options2.isNotEmpty()) {
            val builder = DialogBuilder(context)
            builder.title = "加入歌单"
            builder.setCustomView(
                AppItemsDialogBinding::class,
                ChoiceAdapter(context, options2),
            )
            // Being cancelable lets the user dismiss the sheet without choosing.
            builder.cancelable = true
            BottomSheetPresenter.show(builder)
        }
    }
}
