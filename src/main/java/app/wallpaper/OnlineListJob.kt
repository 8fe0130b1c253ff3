/*
 * Fills the fragment's online container with one cell per entry of the server's wallpaper list,
 * replacing the cells of any earlier load, and reports progress, failure or the count in the
 * online row's subtitle.
 */
package app.wallpaper

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Loads the server's wallpaper list into [WallpaperFragment.onlineContainer], one cell each. */
class OnlineListJob(private val fragment: WallpaperFragment) {

    fun start() {
        fragment.lifecycleScope.launch { run() }
    }

    suspend fun run() {
        val container = fragment.onlineContainer ?: return
        fragment.onlineRow?.rowSubtitle?.text = "正在读取服务器清单…"
        // A thrown fetch is treated like an empty list and ends in the retry message.
        val list = runCatching { WallpaperMedia.fetchOnlineList() }.getOrNull()
        // Cells of an earlier load are dropped with their views.
        fragment.cells.removeAll { it.binding.root.parent?.parent === container }
        container.removeAllViews()
        if (list.isNullOrEmpty()) {
            fragment.onlineRow?.rowSubtitle?.text = "读不到服务器清单，点一下重试"
            return
        }
        fragment.onlineRow?.rowSubtitle?.text = "共 ${list.size} 张"
        for (item in list) {
            // Both the image and video addresses go into the cell's paths, so its ring shows when
            // settings.path equals either.
            val cell = fragment.addCell(container, item.title, listOf(item.imageUrl, item.videoUrl), false)
            cell.onClick = View.OnClickListener { LaunchApplyAction(fragment, item).invoke() }
            cell.binding.cellBadge.visibility = if (item.videoUrl.isNotEmpty()) View.VISIBLE else View.GONE
            fragment.lifecycleScope.launch {
                // A failed thumbnail download leaves the cell without an image.
                val path = runCatching { WallpaperMedia.download(item.thumbUrl) }.getOrNull() ?: return@launch
                val bmp = WallpaperMedia.loadThumbnail(path, fragment.dp(150f))
                if (bmp != null) cell.binding.cellImage.setImageBitmap(bmp)
            }
        }
        fragment.padLastRow(container)
        fragment.refreshLabels()
    }
}
