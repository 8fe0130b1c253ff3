package app.history

import app.music.entity.SongEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Adds the song to the play history, stamped with the current time, on the IO dispatcher. */
suspend fun recordPlayedSong(entity: SongEntity) {
    withContext(Dispatchers.IO, HistoryRecordJob(entity, null) as suspend CoroutineScope.() -> Unit)
}
