/*
 * Queries MediaStore's external audio table for music rows and turns each cursor row into a
 * SongEntity. The size and duration minimums from AppSettings are applied inside the query's
 * selection, not in Kotlin. load simply delegates to loadSongs.
 */
package music.local

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import app.music.entity.SongEntity
import app.settings.AppSettings

/**
 * Reads the songs on the device from MediaStore. Songs smaller than the "filter size" setting (KB)
 * or shorter than the "filter time" setting (seconds) are left out.
 */
class LocalSongRepository {

    fun load(context: Context): List<SongEntity> = loadSongs(context)

    fun loadSongs(context: Context): List<SongEntity> {
        // The setting is in KB, so it is multiplied into bytes to match the SIZE column; for
        // example "500" gives 512000. A value that does not parse as a number becomes 0, so no
        // size limit applies.
        val filterSize = (AppSettings.filterSize.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[5]).toLongOrNull() ?: 0L) * 1024
        // DURATION is stored in milliseconds, so seconds are scaled by 1000; for example "30"
        // gives 30000.
        val filterTime = (AppSettings.filterTime.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[6]).toLongOrNull() ?: 0L) * 1000
        // The loop below reads columns by index, so this order must match those indexes: 0 is _ID,
        // 5 is ALBUM_ID, 9 is DURATION, and so on.
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DURATION
        )
        val songs = mutableListOf<SongEntity>()
        // The two "?" placeholders are bound in order to filterSize and then filterTime. A null
        // cursor returns the still-empty list.
        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.SIZE + " >= ? AND " + MediaStore.Audio.Media.DURATION + " >= ?",
            arrayOf(filterSize.toString(), filterTime.toString()),
            MediaStore.Audio.Media.DEFAULT_SORT_ORDER
        ) ?: return songs
        // use closes the cursor even if building an entity throws.
        cursor.use {
            while (it.moveToNext()) {
                val id = it.getLong(0)
                val albumId = it.getLong(5)
                songs.add(
                    SongEntity(
                        0,
                        id,
                        it.getString(1).orEmpty(),
                        it.getString(2).orEmpty(),
                        it.getLong(3),
                        it.getString(4).orEmpty(),
                        albumId,
                        ContentUris.withAppendedId(ALBUM_ART_URI, albumId).toString(),
                        it.getLong(9),
                        ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString(),
                        it.getString(6).orEmpty(),
                        it.getString(7).orEmpty(),
                        it.getLong(8)
                    )
                )
            }
        }
        return songs
    }

    private companion object {
        val ALBUM_ART_URI: android.net.Uri = android.net.Uri.parse("content://media/external/audio/albumart")
    }
}
