package app.lx

/**
 * Field names of an lx search item (the raw JSON that LxSourceSearch writes, snake_case) mapped to
 * the names an lx source script reads in musicInfo.
 */
object SourceProvider {
    val fieldAliases: Map<String, String> = mapOf(
        "album_name" to "albumName",
        "album_id" to "albumId",
        "str_media_mid" to "strMediaMid",
        "song_id" to "songId",
        "album_mid" to "albumMid",
        "copyright_id" to "copyrightId",
        "lx_types" to "_types",
    )
}
