package app.lyric

import androidx.media3.common.MediaItem
import app.music.util.getSongId
import top.wangchenyan.common.CommonApp
import java.io.File

/**
 * Writes a downloaded LRC text to the lyric cache (external files dir "music_lrc", file named by
 * song id), where PlayingLyricLoader looks for it next time. Returns the written file.
 */
fun MediaItem.saveLrcFile(text: String): File {
    val dir = File(CommonApp.app.getExternalFilesDir("music_lrc")?.path ?: "")
    if (!dir.exists()) {
        dir.mkdirs()
    }
    val file = File(dir, getSongId().toString())
    file.writeText(text)
    return file
}
