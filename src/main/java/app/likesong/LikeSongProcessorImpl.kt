/*
 * Keeps liked songs in the database's like table and mirrors their ids in an in-memory set, so
 * isLiked answers without a query. init fills the set once from the database, sync reloads it, and
 * toggle, toggleLike, like and process change the table first and then the set. Database work runs
 * on Dispatchers.IO, and the set updates in those paths lock the set itself.
 */
package app.likesong

import app.music.entity.LikeSongEntity
import app.music.entity.SongEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.brinobex.music.storage.db.MusicDatabase
import kotlin.coroutines.CoroutineContext
import top.wangchenyan.common.model.CommonResult

class LikeSongProcessorImpl(
    private val database: MusicDatabase
) : LikeSongProcessor, CoroutineScope {

    /**
     * MainScope supplies this object's coroutineContext, so the launch in init starts on the main
     * thread and switches to IO only for the query.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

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
                database.getLikeDao().getIds()
            }
            likedIds.addAll(liked)
        }
    }

    override suspend fun like(song: SongEntity): CommonResult<Unit> = toggle(song)

    override suspend fun toggle(song: SongEntity): CommonResult<Unit> = withContext(Dispatchers.IO) {
        toggleLikeSong(song)
        CommonResult.success(Unit)
    }

    override suspend fun process(song: SongEntity): CommonResult<Unit> = withContext(Dispatchers.IO) {
        // Unlike toggle, this does not remove a song that is already liked. It returns a failure
        // result with a message instead.
        if (isLiked(song.songId)) {
            CommonResult.fail(msg = "已在喜欢的音乐中")
        } else {
            database.getLikeDao().insert(song.toLikeSongEntity())
            synchronized(likedIds) { likedIds.add(song.songId) }
            CommonResult.success(Unit)
        }
    }

    override suspend fun loadFavorites(): List<SongEntity> = withContext(Dispatchers.IO) { getAll() }

    override fun getAll(): List<SongEntity> = database.getLikeDao().getAll().map { it.toSongEntity() }

    private fun syncLikedSongs() {
        val ids = database.getLikeDao().getIds()
        synchronized(likedIds) {
            likedIds.clear()
            likedIds.addAll(ids)
        }
    }

    private fun toggleLikeSong(song: SongEntity) {
        // Insert or delete is decided from the cached set, so the set should be loaded first.
        // Before init finishes, every song is treated as unliked and is inserted.
        if (isLiked(song.songId)) {
            database.getLikeDao().delete(song.songId)
            synchronized(likedIds) { likedIds.remove(song.songId) }
        } else {
            database.getLikeDao().insert(song.toLikeSongEntity())
            synchronized(likedIds) { likedIds.add(song.songId) }
        }
    }

    /**
     * System.currentTimeMillis() fills the last field, taken when the entity is built for
     * insertion.
     */
    private fun SongEntity.toLikeSongEntity() = LikeSongEntity(
        songId, type, title, artist, album, albumCover, duration, uri, path, fileName, fileSize, System.currentTimeMillis()
    )

    /**
     * Fields the like table does not keep come back as 0L.
     */
    private fun LikeSongEntity.toSongEntity() = SongEntity(
        type, songId, title, artist, 0L, album, 0L, albumCover, duration, uri, path, fileName, fileSize
    )
}
