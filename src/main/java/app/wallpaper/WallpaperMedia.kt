package app.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspending entry points of the wallpaper media store; each runs its job (built on WallpaperFiles)
 * on Dispatchers.IO.
 */
@Suppress("UNCHECKED_CAST")
object WallpaperMedia {

    /** Copies the picked image or video into the app's wallpaper folder; null on failure. */
    suspend fun importMedia(context: Context, uri: Uri): String? =
        withContext(Dispatchers.IO, ImportWallpaperJob(context, uri, null) as suspend CoroutineScope.() -> String?)

    /** Downloads an online wallpaper into the cache; null on failure. */
    suspend fun download(url: String): String? =
        withContext(Dispatchers.IO, WallpaperDownloadJob(url, null) as suspend CoroutineScope.() -> String?)

    /** The server's wallpaper list, or null when it cannot be read. */
    suspend fun fetchOnlineList(): List<OnlineWallpaper>? =
        withContext(Dispatchers.IO, FetchOnlineListJob(2, null) as suspend CoroutineScope.() -> List<OnlineWallpaper>?)

    /** A square thumbnail of at most [size] px a side, or null. */
    suspend fun loadThumbnail(path: String, size: Int): Bitmap? =
        withContext(Dispatchers.IO, WallpaperThumbCoroutine(path, size, null) as suspend CoroutineScope.() -> Bitmap?)
}
