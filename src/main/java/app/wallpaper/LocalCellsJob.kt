/*
 * Turns the wallpaper files in the cache directory into grid cells of the fragment; start launches
 * run in the fragment's lifecycle scope, and a tap on a cell applies that file's path.
 */
package app.wallpaper

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Adds a cell for each imported wallpaper file (newest first) to [group] after the built-ins. */
class LocalCellsJob(private val group: LinearLayout, private val fragment: WallpaperFragment) {

    fun start() {
        fragment.lifecycleScope.launch { run() }
    }

    suspend fun run() {
        val files = withContext(Dispatchers.IO) {
            // A failed listing or a null array from listFiles ends as an empty list, so nothing is
            // added.
            runCatching {
                WallpaperFiles.cacheDir().listFiles()
                    ?.filter { it.name.startsWith("wallpaper_") }
                    ?.sortedByDescending { it.lastModified() }
            }.getOrNull().orEmpty()
        }
        // The listing ran on the IO dispatcher; a group that left the window meanwhile gets no
        // cells.
        if (!group.isAttachedToWindow) return
        for (file in files) {
            val path = file.absolutePath
            val cell = fragment.addCell(group, file.name.removePrefix("wallpaper_"), listOf(path), path == fragment.settings.path)
            cell.onClick = View.OnClickListener { fragment.applyPickedMedia(path) }
            cell.binding.cellBadge.visibility = if (WallpaperFiles.isVideoFile(path)) View.VISIBLE else View.GONE
            // Each thumbnail loads in its own coroutine, so cells appear before their images.
            fragment.lifecycleScope.launch {
                val bmp = WallpaperMedia.loadThumbnail(path, fragment.dp(150f))
                if (bmp != null) cell.binding.cellImage.setImageBitmap(bmp)
            }
        }
        fragment.padLastRow(group)
        fragment.refreshLabels()
    }
}
