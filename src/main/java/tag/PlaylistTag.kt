package tag

/** A tag of the playlist square: the lists of one source filtered by [tagId]; [DEFAULT] is no filter. */
data class PlaylistTag(val tagId: String, val name: String, val sourceName: String) {
    companion object {
        @JvmField
        val DEFAULT = PlaylistTag("", "全部", "")
    }
}
