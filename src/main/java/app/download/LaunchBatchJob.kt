/*
 * Downloads a list of songs one after another and publishes a BatchState to
 * SongDownloader.playerState after each song.
 */
package app.download

import app.music.entity.SongEntity

class LaunchBatchJob(
    private val tasks: ArrayList<SongEntity>,
    private val batchName: String,
    private val wifiOnly: Boolean,
    private val overwrite: Boolean,
) {

    /** 逐首下载，每首结束后更新批量进度 */
    suspend fun run() {
        // ok counts every processed song, successful or not; failed counts only unsuccessful
        // results. With 3 tasks, ok reaches 3 after the third song, so that state is marked
        // finished.
        var ok      = LaunchBatchJob.Counter()
        var failed  = LaunchBatchJob.Counter()
        for (task in tasks) {
            // Only sets the current title when a state already exists; a null state stays null
            // until the state built below replaces it.
            SongDownloader.playerState.value = SongDownloader.playerState.value?.copy(current = task.title)
            SongDownloader.startDownload(task, batchName, wifiOnly, overwrite).also { result ->
                ok.count++
                if (!result.isSuccess) failed.count++
            }
            val success = ok.count
            SongDownloader.playerState.value = BatchState(tasks.size, success, failed.count, task.title, success >= tasks.size)
        }
    }

    private class Counter {
        var count = 0
    }
}
