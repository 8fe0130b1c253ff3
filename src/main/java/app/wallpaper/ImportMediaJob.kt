/*
 * Imports a picked media item, applies it as the chosen wallpaper, then rebuilds the fragment's
 * list so the imported file appears there. start launches run in the fragment's lifecycle scope.
 * run wraps the import in the loading state and shows a toast instead of applying when the import
 * throws or returns null. The rebuild clears the layout and the fragment's cells, re-adds the
 * built-in sections, then appends one cell per local file in a second coroutine.
 */
package app.wallpaper

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers

class ImportMediaJob(
    private val fragment: WallpaperFragment,
    private val uri: Uri,
) {
    fun start() {
        fragment.lifecycleScope.launch { run() }
    }

    suspend fun run() {
        fragment.showLoading()
        val saved: String? = runCatching {
            WallpaperMedia.importMedia(fragment.requireContext(), uri)
        }.getOrNull()
        fragment.dismissLoading()
        if (saved == null) {
            ToastUtils.showShort("这张素材读不进来")
            return
        }
        fragment.applyPickedMedia(saved)

        // 重建列表：内置区加上本地素材
        val content = fragment.contentLayout ?: return
        content.removeAllViews()
        fragment.cells.removeAll { true }
        fragment.addBuiltinSections(content)
        fragment.lifecycleScope.launch {
            val files = withContext(Dispatchers.IO) {
                runCatching {
                    // Only files whose names start with the wallpaper_ prefix are listed, newest
                    // first; a failed or null listing becomes an empty list.
                    WallpaperFiles.cacheDir().listFiles()
                        ?.filter { it.name.startsWith("wallpaper_") }
                        ?.sortedByDescending { it.lastModified() }
                }.getOrNull().orEmpty()
            }
            // The listing ran off the main thread, so no cells are added if the layout was
            // detached in the meantime.
            if (!content.isAttachedToWindow) return@launch
            for (file in files) {
                val path = file.absolutePath
                val isVideo = WallpaperFiles.isVideoFile(path)
                // wallpaper_ 前缀是内部文件名，用户看得见就去掉
                val cell = fragment.addCell(
                    content,
                    file.name.removePrefix("wallpaper_"),
                    listOf(path),
                    false,
                )
                cell.onClick = View.OnClickListener { fragment.applyPickedMedia(path) }
                cell.binding.cellBadge.visibility = if (isVideo) View.VISIBLE else View.GONE
                fragment.lifecycleScope.launch {
                    val px = fragment.dp(150f)
                    val bmp = WallpaperMedia.loadThumbnail(path, px)
                    if (bmp != null) cell.binding.cellImage.setImageBitmap(bmp)
                }
            }
            fragment.padLastRow(content)
            fragment.refreshLabels()
        }
    }
}
