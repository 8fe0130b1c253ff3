package app.backup

import app.music.entity.UserPlaylistEntity

/** One of the user's playlists as the Mine tab lists it: the playlist, its song count and cover. */
data class PlaylistEntry(
    @JvmField val playlist: UserPlaylistEntity,
    @JvmField val count: Int,
    @JvmField val cover: String?
)
