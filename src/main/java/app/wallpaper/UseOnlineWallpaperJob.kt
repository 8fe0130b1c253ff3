package app.wallpaper

import com.google.gson.internal.j_2
import ui.LoadingHandle

class UseOnlineWallpaperJob(
    private val fragment: WallpaperFragment,
    private val wallpaper: OnlineWallpaper,
) {
    suspend fun run() {
        val videoUrl = wallpaper.videoUrl
        LoadingHandle.show(fragment)
        // 有视频的用视频，没有就下静态版
        val url = if (videoUrl.isNotEmpty()) videoUrl else wallpaper.imageUrl
        // Any download exception becomes null; loading is hidden either way, and only success
        // applies the file.
        val saved: String? = runCatching {
            WallpaperFiles.download(url)
        }.getOrNull()
        fragment.hideLoading()
        if (saved == null) {
            j_2.c("没能下下来，稍后再试")
            return
        }
        fragment.applyPickedMedia(saved)
    }
}
