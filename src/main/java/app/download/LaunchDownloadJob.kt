/*
 * Runs one download through SongDownloader.startDownload, passing the constructor values as named
 * arguments. Once the call returns, the resulting CommonResult goes to the callback on the calling
 * coroutine.
 */
package app.download

import app.music.entity.SongEntity
import top.wangchenyan.common.model.CommonResult

class LaunchDownloadJob(
    private val callback: (CommonResult<SongEntity>) -> Unit,
    private val task: SongEntity,
    private val batchName: String,
    private val wifiOnly: Boolean,
    private val overwrite: Boolean,
) {
    /** 启动下载，完成后把结果交给回调 */
    suspend fun run() {
        val result = SongDownloader.startDownload(
            song = task,
            quality = batchName,
            lyric = wifiOnly,
            cover = overwrite,
        )
        callback(result)
    }
}
