/*
 * Reloads the downloaded keys from the download repository. It reads on the IO dispatcher, then
 * replaces the contents of the existing collection in place.
 */
package app.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitJob {

    /** 在 IO 线程读取已下载记录的 id，整体替换 [SongDownloader.completedIds] */
    suspend fun run() {
        val ids = withContext(Dispatchers.IO) {
            InitIdsJob.load()
        }
        val completed = SongDownloader.downloadedKeys
        // clear and addAll run under the collection's own lock, so code locking the same object
        // never sees it empty or half filled.
        synchronized(completed) {
            completed.clear()
            completed.addAll(ids)
        }
    }

    object InitIdsJob {
        fun load(): List<String> =
            SongDownloader.getDownloadRepository().getUniqueIds()
    }
}
