package app.download

import app.music.entity.SongEntity

/** A copy of the song pointing at a new local file; every other field is kept. */
fun SongEntity.copy(
    uri: String = this.uri,
    path: String = this.path,
    fileName: String = this.fileName,
    fileSize: Long = this.fileSize,
): SongEntity = SongEntity(type, songId, title, artist, artistId, album, albumId, albumCover, duration, uri, path, fileName, fileSize)
