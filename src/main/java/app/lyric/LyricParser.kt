package app.lyric

/**
 * Parses LRC text into lines sorted by time. A line may carry several time tags; "<mm:ss.xx>"
 * tags inside a line give word timing. Translation and romanization are LRC texts of their own,
 * matched to the main lines by time.
 */
object LyricParser {
    /** A time tag such as [01:02.34]; groups are minutes, seconds and the fraction. */
    @JvmField
    val timeTagRegex = Regex("""\[(\d{1,3}):(\d{1,2})(?:[.:](\d{1,3}))?]""")

    private val wordTagRegex = Regex("""<(\d{1,3}):(\d{1,2})(?:[.:](\d{1,3}))?>""")

    /** Time given to the last line when nothing follows it. */
    private const val LAST_LINE_MS = 5_000L

    @JvmStatic
    @JvmOverloads
    fun parse(lyric: String, translation: String = "", romanization: String = ""): List<LyricEntry> {
        val main = parseTimed(lyric)
        val translations = parseTimed(translation).associate { it.first to it.second }
        val romans = parseTimed(romanization).associate { it.first to it.second }
        val result = ArrayList<LyricEntry>(main.size)
        for ((index, line) in main.withIndex()) {
            val (time, content) = line
            val next = main.getOrNull(index + 1)?.first
            val words = parseWords(content, time)
            val text = if (words.isEmpty()) content.trim() else words.joinToString("") { it.text }
            val lastWordEnd = words.lastOrNull()?.end ?: 0L
            val endTime = next ?: maxOf(lastWordEnd, time + LAST_LINE_MS)
            // Word ends default to the next word's start; the last one ends with the line.
            val timedWords = ArrayList<LyricWord>(words.size)
            for ((i, word) in words.withIndex()) {
                val end = if (word.end > word.start) word.end else words.getOrNull(i + 1)?.start ?: endTime
                timedWords.add(LyricWord(word.text, word.start, end))
            }
            result.add(
                LyricEntry(
                    time,
                    endTime,
                    text,
                    translations[time].orEmpty().trim(),
                    romans[time].orEmpty().trim(),
                    timedWords,
                )
            )
        }
        return result
    }

    /** (time, content) for every time tag, sorted by time; lines without a time tag are dropped. */
    private fun parseTimed(text: String): List<Pair<Long, String>> {
        val lines = ArrayList<Pair<Long, String>>()
        for (raw in text.lineSequence()) {
            val line = raw.trim()
            var rest = line
            val times = ArrayList<Long>()
            while (true) {
                val match = timeTagRegex.matchAt(rest, 0) ?: break
                times.add(toMillis(match.groupValues[1], match.groupValues[2], match.groupValues[3]))
                rest = rest.substring(match.range.last + 1)
            }
            for (time in times) {
                lines.add(time to rest)
            }
        }
        lines.sortBy { it.first }
        return lines
    }

    /** Words of an enhanced-LRC line ("<00:01.00>Hel<00:01.50>lo"); empty without word tags. */
    private fun parseWords(content: String, lineTime: Long): List<LyricWord> {
        val tags = wordTagRegex.findAll(content).toList()
        if (tags.isEmpty()) return emptyList()
        val words = ArrayList<LyricWord>()
        // Text before the first tag starts with the line.
        val head = content.substring(0, tags.first().range.first)
        if (head.isNotEmpty()) {
            val start = toMillis(tags.first().groupValues[1], tags.first().groupValues[2], tags.first().groupValues[3])
            words.add(LyricWord(head, lineTime, start))
        }
        for ((i, tag) in tags.withIndex()) {
            val start = toMillis(tag.groupValues[1], tag.groupValues[2], tag.groupValues[3])
            val textEnd = tags.getOrNull(i + 1)?.range?.first ?: content.length
            val text = content.substring(tag.range.last + 1, textEnd)
            // A trailing tag with no text marks the end of the previous word.
            if (text.isEmpty()) {
                val previous = words.removeLastOrNull()
                if (previous != null) words.add(LyricWord(previous.text, previous.start, start))
                continue
            }
            words.add(LyricWord(text, start, 0L))
        }
        return words
    }

    private fun toMillis(minutes: String, seconds: String, fraction: String): Long {
        val fractionMs = when (fraction.length) {
            0 -> 0L
            1 -> fraction.toLong() * 100
            2 -> fraction.toLong() * 10
            else -> fraction.toLong()
        }
        return (minutes.toLong() * 60 + seconds.toLong()) * 1000 + fractionMs
    }
}
