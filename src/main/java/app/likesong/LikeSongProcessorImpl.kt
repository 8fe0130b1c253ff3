package app.likesong

import app.music.entity.SongEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.brinobex.music.storage.db.MusicDatabase
import kotlin.coroutines.CoroutineContext

class LikeSongProcessorImpl(
    private val database: MusicDatabase
) : LikeSongProcessor, CoroutineScope {

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * isLiked reads this set directly, so it answers false for every id until the load started by
     * init has added the stored ids.
     */
    private val likedIds = LinkedHashSet<Long>()

    override suspend fun sync() = withContext(Dispatchers.IO) {
        syncLikedSongs()
    }

    override suspend fun toggleLike(song: SongEntity) = withContext(Dispatchers.IO) {
        toggleLikeSong(song)
    }

    override fun isLiked(songId: Long): Boolean = likedIds.contains(songId)

    override fun init() {
        launch {
            val liked = withContext(Dispatchers.IO) {
                database.likeSongDao().getAllSongIds()
            }
            // This runs on the main dispatcher of MainScope. Only the query above was moved to IO.
            likedIds.addAll(liked)
        }
    }

}
