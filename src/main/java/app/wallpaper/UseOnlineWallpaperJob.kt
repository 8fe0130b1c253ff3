/*
 * Downloads an online wallpaper and applies it to the fragment: start launches run in the
 * fragment's lifecycle scope, and run shows loading around the download and shows a toast instead
 * when it throws or returns null.
 */
package app.wallpaper

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.ToastUtils

class UseOnlineWallpaperJob(
    private val fragment: WallpaperFragment,
    private val wallpaper: OnlineWallpaper,
) {
    fun start() {
        fragment.lifecycleScope.launch { run() }
    }

    suspend fun run() {
        val videoUrl = wallpaper.videoUrl
        fragment.showLoading()
        // 有视频的用视频，没有就下静态版
        val url = if (videoUrl.isNotEmpty()) videoUrl else wallpaper.imageUrl
        val saved: String? = runCatching {
            WallpaperMedia.download(url)
        }.getOrNull()
        fragment.dismissLoading()
        if (saved == null) {
            ToastUtils.showShort("没能下下来，稍后再试")
            return
        }
        fragment.applyPickedMedia(saved)
    }
}
