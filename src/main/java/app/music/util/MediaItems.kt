package app.music.util

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.model.SongModel
import app.music.entity.SongEntity

// Keys of the song fields kept in MediaMetadata.extras, so a MediaItem can be turned back into
// the SongEntity it was built from.
private const val EXTRA_TYPE = "type"
private const val EXTRA_SONG_ID = "song_id"
private const val EXTRA_ARTIST_ID = "artist_id"
private const val EXTRA_ALBUM_ID = "album_id"
private const val EXTRA_BASE_COVER = "base_cover"
private const val EXTRA_DURATION = "duration"
private const val EXTRA_FILE_PATH = "file_path"
private const val EXTRA_FILE_NAME = "file_name"
private const val EXTRA_FILE_SIZE = "file_size"

/** Type of a song found on the device; online and plugin songs have other types. */
private const val TYPE_LOCAL = 0

/**
 * The playlist item for a stored song. mediaId is the entity key ("type#songId"), the play uri is
 * the entity's uri.
 */
fun SongEntity.buildMediaItemFromEntity(): MediaItem {
    val extras = Bundle().apply {
        putInt(EXTRA_TYPE, type)
        putLong(EXTRA_SONG_ID, songId)
        putLong(EXTRA_ARTIST_ID, artistId)
        putLong(EXTRA_ALBUM_ID, albumId)
        putString(EXTRA_BASE_COVER, albumCover)
        putLong(EXTRA_DURATION, duration)
        putString(EXTRA_FILE_PATH, path)
        putString(EXTRA_FILE_NAME, fileName)
        putLong(EXTRA_FILE_SIZE, fileSize)
    }
    val metadata = MediaMetadata.Builder()
        .setTitle(title)
        .setArtist(artist)
        .setAlbumTitle(album)
        .setAlbumArtist(artist)
        .setArtworkUri(albumCover.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) })
        .setDurationMs(duration)
        .setExtras(extras)
        .build()
    return MediaItem.Builder()
        .setMediaId(key)
        .setUri(uri)
        .setMediaMetadata(metadata)
        .build()
}

/** Same as [buildMediaItemFromEntity]; the name plugin code uses. */
fun SongEntity.toMediaItem(): MediaItem = buildMediaItemFromEntity()

/**
 * The playlist item for a song from the online music API (type 1). Its uri is [neteaseUri]; the
 * player's data source looks the play address up when the song is played.
 */
fun SongModel.buildMediaItem(): MediaItem {
    return SongEntity(
        1,
        id,
        title.orEmpty(),
        joinArtistNames(this),
        artists?.firstOrNull()?.id ?: 0L,
        album?.name.orEmpty(),
        album?.id ?: 0L,
        album?.picUrl.orEmpty(),
        duration,
        neteaseUri(id),
        "",
        "",
        0L,
    ).buildMediaItemFromEntity()
}

/** The uri of an online music API song ("netease://song/<id>"), as the downloader and data source read it. */
fun neteaseUri(songId: Long): String = "netease://song/$songId"

/** The song's artists as one line, e.g. "A/B". */
fun joinArtistNames(song: SongModel): String {
    return song.artists.orEmpty().joinToString("/") { it.name.orEmpty() }
}

/** The stored song behind a playlist item; the inverse of [buildMediaItemFromEntity]. */
fun MediaItem.toSongEntity(): SongEntity {
    val extras = mediaMetadata.extras
    return SongEntity(
        extras?.getInt(EXTRA_TYPE) ?: 0,
        getSongId(),
        mediaMetadata.title?.toString().orEmpty(),
        mediaMetadata.artist?.toString().orEmpty(),
        extras?.getLong(EXTRA_ARTIST_ID) ?: 0L,
        mediaMetadata.albumTitle?.toString().orEmpty(),
        extras?.getLong(EXTRA_ALBUM_ID) ?: 0L,
        getCoverUrl(this),
        getDuration(mediaMetadata),
        localConfiguration?.uri?.toString().orEmpty(),
        mediaMetadata.getFilePath(),
        extras?.getString(EXTRA_FILE_NAME).orEmpty(),
        extras?.getLong(EXTRA_FILE_SIZE) ?: 0L,
    )
}

/** Duration in ms, 0 when unknown. */
fun getDuration(metadata: MediaMetadata): Long {
    return metadata.durationMs ?: metadata.extras?.getLong(EXTRA_DURATION) ?: 0L
}

/** Full-size cover address of the item, "" when it has none. */
fun getCoverUrl(item: MediaItem): String {
    return item.mediaMetadata.extras?.getString(EXTRA_BASE_COVER)?.takeIf { it.isNotEmpty() }
        ?: item.mediaMetadata.artworkUri?.toString().orEmpty()
}

/** Path of the audio file on the device, "" for songs that are not files. */
fun MediaMetadata.getFilePath(): String {
    return extras?.getString(EXTRA_FILE_PATH).orEmpty()
}

fun MediaItem.getSongId(): Long {
    return mediaMetadata.extras?.getLong(EXTRA_SONG_ID) ?: 0L
}

/** A song found on the device: it has no online song number to fetch lyrics or likes by. */
fun MediaItem.isUnnumbered(): Boolean {
    return (mediaMetadata.extras?.getInt(EXTRA_TYPE) ?: TYPE_LOCAL) == TYPE_LOCAL
}
