package app.lx

/**
 * A lyric found by [LxSourceLyric]: the line-timed text, its translation and romanisation, and the
 * word-timed (lx) lyric, each empty when the source has none.
 */
data class LyricInfo(
    val plain: String,
    val translation: String,
    val roman: String,
    val lxlyric: String,
) {
    /** The word-timed lyric; callers fall back to [plain] when it is blank. */
    val lyric: String get() = lxlyric
}
