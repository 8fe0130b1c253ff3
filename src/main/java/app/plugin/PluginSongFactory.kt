package app.plugin

/**
 * A [PluginSong] without an album id, built from named fields (the Java class takes positional
 * arguments only). albumId is left empty.
 */
fun PluginSong(
    name: String,
    singer: String,
    albumName: String,
    songId: String,
    source: String,
    duration: String,
    coverUrl: String,
    raw: String,
): PluginSong = PluginSong(name, singer, albumName, "", songId, source, duration, coverUrl, raw)
