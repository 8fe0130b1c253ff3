package discover.home.viewmodel

/** An artist row of the discover page: the name and the source it was found on. */
data class SheetCoverPair(
    @JvmField val title: String,
    @JvmField val subtitle: String
) {
    /** What a tap on the row searches for: the artist's name. */
    @JvmField
    val keywords: String = title
}
