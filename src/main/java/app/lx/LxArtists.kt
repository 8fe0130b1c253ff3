package app.lx

/**
 * [LxArtist] as the Kotlin sources name its fields (they pass them by name): the avatar is its
 * cover, the song count its music size and the source its lx key. The source comes first so that
 * this does not clash with the constructor.
 */
fun LxArtist(source: String, id: String, name: String, avatar: String, songCount: Int, fansCount: Long): LxArtist =
    LxArtist(id, name, avatar, songCount, fansCount, source)
