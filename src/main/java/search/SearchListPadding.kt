package search

/**
 * Top and bottom padding of the search result lists: the search header's height and the play
 * bar's height plus a gap, kept by SearchFragment as they change.
 */
object SearchListPadding {
    var top: Int = 0
    var bottom: Int = 0
}
