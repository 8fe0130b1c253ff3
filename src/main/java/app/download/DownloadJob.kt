/*
 * Downloads one song through SongDownloader and marks the song's key with progress 0 before the
 * call and no progress after it. The outcome becomes a CommonResult, so ordinary errors do not
 * escape to the caller.
 */
package app.download

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import top.wangchenyan.common.CommonApp
import app.music.entity.SongEntity
import top.wangchenyan.common.model.CommonResult

class DownloadJob(
    private val task: SongEntity,
    private val path: String,
    private val wifiOnly: Boolean,
    private val overwrite: Boolean,
) {

    /** 下载单首：开始时把进度置 0，结束后清除进度并包装结果 */
    suspend fun run(): CommonResult<SongEntity> {
        SongDownloader.updateProgress(task.key, 0)
        val song = try {
            SongDownloader.downloadSong(task, path, wifiOnly, overwrite)
        } catch (e: Throwable) {
            Log.e("DownloadProcessor", "下载失败: ${task.title}", e)
            // Progress is cleared on the error path too, so a failed song does not keep a stale
            // progress entry.
            SongDownloader.updateProgress(task.key, null)
            // Cancellation is rethrown after cleanup so the coroutine still stops. Every other
            // error becomes failure code 1, using the message when there is one.
            if (e is CancellationException) throw e
            return CommonResult.fail(1, e.message ?: "下载失败")
        }
        SongDownloader.updateProgress(task.key, null)
        return CommonResult(CommonApp.config.apiConfig.successCode, null, song)
    }
}
