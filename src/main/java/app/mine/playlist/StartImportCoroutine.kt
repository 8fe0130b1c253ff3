/*
 * Imports a platform playlist into the local library. It fetches the playlist's info and tracks,
 * resets the fragment's loading UI, converts tracks into songs through the chosen plugin, and
 * saves them as a playlist on the IO dispatcher. A bottom-sheet dialog then reports the result.
 * The fragment's finishing flag, read after loading, marks a fetch that was stopped early.
 */
package app.mine.playlist

import app.backup.ImportPlaylistAction
import app.backup.MusicRepository
import app.lx.LxSourceCatalog
import app.lx.ParsedLink
import app.music.util.toSongEntity
import app.plugin.PluginMedia
import app.plugin.PluginSourceOption
import dialog.BottomSheetPresenter
import dialog.ItemClickAdapter
import dialog2.DialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import app.backup.ImportOutcome
import top.wangchenyan.common.model.CommonResult

suspend fun StartImportCoroutine(
    fragment: PlatformImportFragment,
    links: ParsedLink,
    source: PluginSourceOption,
    platform: String
){

            val original = links.playlistId
            val playlist = LxSourceCatalog.fetchPlaylistInfo(platform, original)
            val tracks = MusicRepository.loadSongs(
                platform, original,
                ImportingFlagProvider(fragment),
                ImportedCountCallback(fragment),
            )
            val finishing = fragment.finishing
            android.util.Log.i(
                "PlatformImport",
                "平台导入 $platform/$original：曲目 ${tracks.size} 首，终止=$finishing"
            )
            // This runs before the empty check, so the loading row and stop button are hidden (8
            // is View.GONE) on both the error and the success paths.
            with(fragment.binding) {
                llLoading.setVisibility(8)
                btnStop.setVisibility(8)
                btnStop.setEnabled(true)
            }
            fragment.importing = false
            fragment.binding.btnImport.setEnabled(true)

            // An empty track list ends here with an error, before any playlist is written.
            if (tracks.isEmpty()) {
                fragment.showError("没能取到这个歌单的歌曲，换个公开歌单或稍后再试")
                return
            }
            // Tracks that cannot be turned into a song are skipped
            val songs = tracks.mapNotNull { track ->
                runCatching { PluginMedia.buildPlayable(source.pluginId, track).toSongEntity() }.getOrNull()
            }
            val title = playlist.name.ifEmpty { "导入歌单" }
            val result =
                withContext(Dispatchers.IO, ImportPlaylistAction(songs, title, playlist.cover, null) as suspend CoroutineScope.() -> CommonResult<ImportOutcome>)
            if (!result.isSuccess) {
                fragment.showError(result.message ?: "导入失败")
                return
            }
            // Success with null data ends silently, with no dialog.
            val outcome = result.data ?: return
            val pl = outcome.playlist
            val added = outcome.added
            val name = pl.name
            val stopped = fragment.finishing
            // finishing is read again after the save, so a stop made during loading switches the
            // title and message to say only the tracks fetched first were imported.
            val msg = if (stopped)
                "歌单「$name」已导入先取到的 $added 首；想补齐再导入一次即可（同名歌单会合并，重复的歌自动跳过）"
            else
                "歌单「$name」已导入 $added 首歌曲"
            val context = fragment.requireContext()
            val dialogTitle = if (stopped) "已终止拉取" else "导入成功"
            val openAction = OpenPlaylistAction(fragment, pl.id, name)
            val builder = DialogBuilder(context)
            builder.title = dialogTitle
            builder.message = msg
            builder.cancelable = false
            builder.items = listOf<CharSequence>("查看歌单", "知道了")
            // The dialog is not cancelable, and clicks on either item go through ItemClickAdapter
            // to OpenPlaylistAction, which is built with the saved playlist's id and name.
            builder.itemClickListener = ItemClickAdapter(openAction)
            BottomSheetPresenter.show(builder)
        }
