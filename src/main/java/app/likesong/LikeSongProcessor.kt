package app.likesong

import app.music.entity.SongEntity
import top.wangchenyan.common.model.CommonResult

/**
 * The favourites ("我喜欢") repository: which songs are liked, and liking or unliking them.
 */
interface LikeSongProcessor {
    /** Starts loading the liked ids; isLiked answers from them. */
    fun init()

    /** Reloads the liked ids from the database. */
    suspend fun sync()

    suspend fun toggleLike(song: SongEntity)

    fun isLiked(songId: Long): Boolean

    /** Likes the song, or unlikes it when it is liked already. */
    suspend fun like(song: SongEntity): CommonResult<Unit>

    /** Likes the song, or unlikes it when it is liked already. */
    suspend fun toggle(song: SongEntity): CommonResult<Unit>

    /** Adds the song to the favourites (import); fails when it is liked already. */
    suspend fun process(song: SongEntity): CommonResult<Unit>

    /** The liked songs, newest first. */
    suspend fun loadFavorites(): List<SongEntity>

    /** The liked songs, newest first. */
    fun getAll(): List<SongEntity>
}
