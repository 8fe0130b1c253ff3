/*
 * Wraps a media session controller and mirrors its state into StateFlows that other code reads:
 * playlist, current item, play state, position, buffered share and play mode. A single player
 * listener registered at construction turns player callbacks into flow updates and auto-skips on
 * errors. On start, the saved queue is loaded from the database and the last song id is restored;
 * that id is then kept in settings from the current item. Because playWhenReady is set false,
 * every prepare() depends on the STATE_READY branch of the listener to call play(). All coroutines
 * run on the main scope, with database work moved to IO.
 */
package app.player

import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.history.recordPlayedSong
import app.music.util.buildMediaItemFromEntity
import app.music.util.toSongEntity
import app.playback.PlayerOptions
import app.settings.AppSettings
import app.settings.SourceSwitchSettings
import com.blankj.utilcode.util.ToastUtils
import flowutil.runAndCollect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.brinobex.music.storage.db.MusicDatabase
import androidx.media3.session.MediaController
import kotlin.coroutines.CoroutineContext

/**
 * 播放控制器，管理播放器与各项状态 Flow。
 */
class PlayerControllerImpl(
    override val player: MediaController,
    @JvmField val database: MusicDatabase
) : PlayerControls, CoroutineScope {

    // 协程作用域（主线程）
    private val scope = MainScope()
    /**
     * Delegating to a MainScope makes every launch in this class run on the main dispatcher unless
     * another one is given.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    // ---------- 播放列表 ----------
    @JvmField val playlist = MutableStateFlow<List<MediaItem>>(emptyList())
    /**
     * This is the same object as playlist, only typed read-only.
     */
    val playlistSnapshot: StateFlow<List<MediaItem>> = playlist

    // ---------- 当前播放项 ----------
    @JvmField val currentItem = MutableStateFlow<MediaItem?>(null)
    override val currentItemFlow: StateFlow<MediaItem?> = currentItem

    // ---------- 播放状态 ----------
    @JvmField val playState = MutableStateFlow<PlayState>(PlayState.Idle)
    override val playStateFlow: StateFlow<PlayState> = playState

    // ---------- 播放进度 ----------
    private val position = MutableStateFlow(0L)
    override val positionFlow = position

    // ---------- 当前索引 ----------
    private val trackIndex = MutableStateFlow(0)
    val trackIndexFlow: StateFlow<Int> = trackIndex

    // ---------- 播放模式 ----------
    private val playMode = MutableStateFlow(AppSettings.playMode.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[8]).toPlayMode())
    @JvmField val playModeFlow: StateFlow<PlayMode> = playMode

    // 播放器当前的音频会话 ID
    @JvmField var audioSessionId = 0

    // 重试相关
    private var retryCount = 0

    /**
     * Playback never starts by itself; playPlaylist and playByMediaId reach playAt, which prepares
     * the player, and the STATE_READY callback then starts it.
     */
    init {
        player.setPlayWhenReady(false)
        player.setPlaybackParameters(PlayerOptions.defaults())

        // 注册播放器监听
        player.addListener(object : Player.Listener {
            override fun onAudioSessionIdChanged(audioSessionId: Int) {
                // The latest session id reported by the player is stored in the public field.
                this@PlayerControllerImpl.audioSessionId = audioSessionId
            }

            override fun onPlaybackStateChanged(playbackState: @Player.State Int) {
                when (playbackState) {
                    // Idle clears the position and the buffered share to zero as well as the
                    // state.
                    Player.STATE_IDLE -> {
                        playState.value = PlayState.Idle
                        position.value = 0L
                        trackIndex.value = 0
                    }
                    Player.STATE_BUFFERING -> {
                        playState.value = PlayState.Buffering
                    }
                    Player.STATE_READY -> {
                        // playWhenReady was set false, so this call is what actually starts audio
                        // after each prepare().
                        player.play()
                        playState.value = PlayState.Playing
                        // A successful ready state ends a chain of error skips, so the next
                        // failure starts counting from zero again.
                        retryCount = 0
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Playing and Paused are mapped only in READY, so a transient isPlaying false
                // while buffering or idle does not overwrite those states.
                if (player.playbackState == Player.STATE_READY) {
                    playState.value = if (isPlaying) PlayState.Playing else PlayState.Paused
                }
                if (isPlaying) {
                    val item = player.currentMediaItem
                    if (item != null) {
                        // A play record is written every time isPlaying turns true, including when
                        // resuming after a pause.
                        launch {
                            recordPlayedSong(item.toSongEntity())
                        }
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                val item = player.currentMediaItem
                val uri = item?.localConfiguration?.uri
                val errCode = error.errorCodeName
                val name = item?.mediaMetadata?.title
                // The plugin and source are read from query parameters of the item's uri only for
                // the log line.
                val pluginId = uri?.getQueryParameter("pluginId")
                val source = uri?.getQueryParameter("source")
                Log.w("Player", "播放失败 $errCode 「$name」 插件=$pluginId 平台=$source", error)

                // With auto-next on, up to three failures in a row each skip to the next item; a
                // fourth, or any failure with the setting off, resets the counter and stops the
                // player.
                if (SourceSwitchSettings.autoNextOnFailSetting.read(SourceSwitchSettings.INSTANCE, SourceSwitchSettings.delegatedProperties[6]) && retryCount < 3) {
                    retryCount++
                    val msg = if (SourceSwitchSettings.notifyAutoNextSetting.read(SourceSwitchSettings.INSTANCE, SourceSwitchSettings.delegatedProperties[9]))
                        "播放失败，自动切下一首"
                    else
                        "播放失败(${error.errorCodeName},${error.localizedMessage})"
                    ToastUtils.showShort(msg)
                    // resetPlayback seeks to the next item and prepares it.
                    resetPlayback()
                } else {
                    retryCount = 0
                    stopPlayer()
                    ToastUtils.showShort("播放失败(${error.errorCodeName},${error.localizedMessage})")
                }
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: @Player.MediaItemTransitionReason Int) {
                // 切歌时同步 currentItem，优先取列表中对应位置的项
                if (mediaItem == null) return
                // The playlist entry at the player's index wins over the item in the callback; if
                // the index is outside the list, the callback's item is used.
                currentItem.value = playlist.value.getOrNull(player.currentMediaItemIndex) ?: mediaItem
            }
        })

        // 初始化播放模式
        val initialMode = AppSettings.playMode.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[8]).toPlayMode()
        // Writes the mode back to settings and applies repeat and shuffle to the player.
        setPlayMode(initialMode)

        // 启动时加载上次的播放列表和当前歌曲
        launch(Dispatchers.Main.immediate) {
            val items = withContext(Dispatchers.IO) {
                val entities = database.getPlayListDao().getAll()
                // uri 为空时用 path 填充
                entities.forEach { entity ->
                    if (entity.uri.isEmpty()) entity.uri = entity.path
                }
                entities.map { it.buildMediaItemFromEntity() }
            }
            if (items.isNotEmpty()) {
                playlist.value = items
                player.setMediaItems(items)

                val currentId = AppSettings.currentSongId.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[86])
                // If the saved id is not found, playback position falls back to the first item;
                // with no saved id the player keeps its default position.
                if (currentId.isNotEmpty()) {
                    val index = items.indexOfFirst { it.mediaId == currentId }
                    val targetIndex = if (index >= 0) index else 0
                    currentItem.value = items[targetIndex]
                    player.seekTo(targetIndex, 0L)
                }
            }

            // 持续保存当前歌曲 ID
            currentItem.runAndCollect {
                // Every later change of the current item is written back, and a null item writes
                // an empty id.
                AppSettings.currentSongId.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[86], it?.mediaId ?: "")
            }
        }

        // 每秒更新播放进度
        launch {
            while (isActive) {
                // Position is refreshed only while playing, so a paused player keeps its last
                // value.
                if (player.isPlaying) {
                    position.value = player.currentPosition
                }
                // trackIndex carries the buffered share (0–100) that the playing screens' buffer bars show.
                trackIndex.value = player.bufferedPercentage
                // The loop polls about once a second until the scope is cancelled.
                delay(1000)
            }
        }
    }

    // ---------- 公开方法 ----------

    fun playPlaylist(source: ArrayList<MediaItem>, startSong: MediaItem) {
        // The database is rewritten before the flows and player change, and playlist.value must be
        // set before playByMediaId because that method searches it.
        launch(Dispatchers.Main.immediate) {
            // The list is saved as the queue, which the next start loads back (as ReplaceAllCoroutine does).
            withContext(Dispatchers.IO) {
                database.getPlayListDao().clear()
                database.getPlayListDao().insertAll(ArrayList(source.map { it.toSongEntity() }))
            }
            playlist.value = source
            player.setMediaItems(source)
            playByMediaId(startSong.mediaId)
        }
    }

    /**
     * Settings 1 and 2 map to Shuffle and RepeatOne; anything else maps to Sequential.
     */
    fun setPlayMode(mode: PlayMode) {
        AppSettings.playMode.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[8], mode.value)
        playMode.value = mode

        when (mode) {
            PlayMode.Sequential -> {
                player.repeatMode = Player.REPEAT_MODE_ALL
                player.shuffleModeEnabled = false
            }
            PlayMode.Shuffle -> {
                player.repeatMode = Player.REPEAT_MODE_ALL
                player.shuffleModeEnabled = true
            }
            PlayMode.RepeatOne -> {
                player.repeatMode = Player.REPEAT_MODE_ONE
                player.shuffleModeEnabled = false
            }
        }
    }

    fun playByMediaId(mediaId: String) {
        val currentPlaylist = playlist.value
        // With an empty list or an unknown id nothing is played.
        if (currentPlaylist.isEmpty()) return

        val index = currentPlaylist.indexOfFirst { it.mediaId == mediaId }
        if (index < 0) {
            Log.w("Player", "当前播放列表里找不到 mediaId=$mediaId，不起播")
            return
        }

        val item = currentPlaylist[index]
        val uri = item.localConfiguration?.uri?.toString()

        // 没有播放地址、type 为 1 且 path 为空时交给协程处理
        if ((uri ?: "").isEmpty()) {
            val entity = item.toSongEntity()
            // Only items with no uri, type 1 and an empty path go through the coroutine path,
            // which looks the item up again by id before calling playAt.
            if (entity.type == 1 && entity.path.isEmpty()) {
                launch(Dispatchers.Main.immediate) { playLoaded(item) }
                return
            }
        }

        playAt(index, item)
    }

    fun playAt(index: Int, item: MediaItem) {
        // Stopping first sets the state to Idle, so the listener's ready callback is what moves it
        // to Playing after prepare().
        stopPlayer()
        player.seekTo(index, 0L)
        player.prepare()

        val current = playlist.value.getOrNull(index)
        // The playlist entry at the index is preferred; the passed item is used only if the index
        // is out of range.
        currentItem.value = current ?: item
        position.value = 0L
        trackIndex.value = 0
    }

    override fun togglePlayPause() {
        // A timeline with no windows means the player has no items, so there is nothing to toggle.
        if (player.currentTimeline.windowCount == 0) return

        when (player.playbackState) {
            Player.STATE_IDLE -> {
                // Preparing from Idle reaches STATE_READY, where the listener calls play().
                player.prepare()
            }
            Player.STATE_BUFFERING -> {
                stopPlayer()
            }
            Player.STATE_READY -> {
                if (player.isPlaying) {
                    player.pause()
                    playState.value = PlayState.Paused
                } else {
                    player.play()
                    playState.value = PlayState.Playing
                }
            }
            // At the end of the queue the player moves on to the next item and prepares it again.
            Player.STATE_ENDED -> {
                player.seekToNext()
                player.prepare()
            }
        }
    }

    fun seekTo(timeMs: Int) {
        // Seeks are ignored unless the player is ready; the Int millisecond argument is widened to
        // Long.
        if (player.playbackState != Player.STATE_READY) return
        player.seekTo(timeMs.toLong())
    }

    fun stopPlayback() {
        if (player.currentTimeline.windowCount == 0) return
        // This moves to the previous item and prepares it, resetting position and buffered share
        // to zero.
        player.seekToPrevious()
        player.prepare()
        position.value = 0L
        trackIndex.value = 0
    }

    fun resetPlayback() {
        if (player.currentTimeline.windowCount == 0) return
        player.seekToNext()
        player.prepare()
        position.value = 0L
        trackIndex.value = 0
    }

    fun stopPlayer() {
        player.stop()
        // Play state is set directly because stop() leads through STATE_IDLE to the same value.
        playState.value = PlayState.Idle
    }

    fun clearPlaylist() {
        launch(Dispatchers.Main.immediate) {
            // The stored queue is cleared on IO before the player and flows are emptied, so a
            // later start does not restore it.
            withContext(Dispatchers.IO) {
                database.getPlayListDao().clear()
            }
            stopPlayer()
            player.clearMediaItems()
            playlist.value = emptyList()
            currentItem.value = null
        }
    }

    // ---------- 内部方法 ----------

    /** 按 mediaId 在当前列表中定位并播放 */
    private fun playLoaded(song: MediaItem) {
        // If the song is no longer in the list, nothing is played.
        val index = playlist.value.indexOfFirst { it.mediaId == song.mediaId }
        if (index >= 0) playAt(index, song)
    }

}

/** 由设置值得到播放模式 */
private fun Int.toPlayMode(): PlayMode = when (this) {
    // For example, a stored 2 gives RepeatOne, while 0 or 5 both give Sequential.
    1 -> PlayMode.Shuffle
    2 -> PlayMode.RepeatOne
    else -> PlayMode.Sequential
}
