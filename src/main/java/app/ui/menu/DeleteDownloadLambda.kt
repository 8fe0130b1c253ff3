package app.ui.menu

import app.download.RemoveSongSuspend
import app.music.entity.SongEntity
import com.google.gson.internal.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteDownloadLambda(
    private val track: SongEntity,
    private val onDeleted: Function0<Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If removal throws, neither the message nor onDeleted runs.
        withContext(Dispatchers.IO, RemoveSongSuspend(track))
        j_2.c("已删除下载文件")
        onDeleted()
    }
}
