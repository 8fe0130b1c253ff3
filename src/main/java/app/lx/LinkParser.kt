package app.lx

/**
 * Recognises the playlist of a shared link or share text: the platform (wy, tx, kw, kg, mg) and the playlist id.
 */
object LinkParser {
    /** A web link inside share text. */
    @JvmField
    val pattern = Regex("https?://[^\\s\"'<>，。）)]+")

    /** Per platform: the hosts of its links and the forms the playlist id takes in them. */
    private val rules: List<Triple<String, Regex, List<Regex>>> = listOf(
        Triple(
            "wy", Regex("163\\.com|163cn\\.tv"),
            listOf(Regex("[?&#]id=(\\d+)"), Regex("/playlist/(\\d+)"))
        ),
        Triple(
            "tx", Regex("qq\\.com"),
            listOf(Regex("[?&#](?:id|disstid)=(\\d+)"), Regex("/playlist/(\\d+)"))
        ),
        Triple(
            "kw", Regex("kuwo\\.cn"),
            listOf(Regex("/playlist(?:_detail)?/(\\d+)"), Regex("[?&#]pid=(\\d+)"))
        ),
        Triple(
            "kg", Regex("kugou\\.com"),
            listOf(Regex("[?&#](?:specialid|global_collection_id)=([\\w-]+)"), Regex("/special/single/(\\d+)"))
        ),
        Triple(
            "mg", Regex("migu\\.cn"),
            listOf(Regex("/playlist/(\\d+)"), Regex("[?&#](?:id|playlistId)=(\\d+)"))
        ),
    )

    /** The platform and id of a link of any known platform; null when [text] is none. */
    @JvmStatic
    fun parse(text: String): ParsedLink? {
        val link = text.trim()
        for ((source, host, ids) in rules) {
            if (host.containsMatchIn(link)) return findId(source, ids, link)
        }
        return null
    }

    /** The id of a [source] link (the host may be missing or shortened); null when no id form of that platform matches. */
    @JvmStatic
    fun parseForSource(text: String, source: String): ParsedLink? {
        val ids = rules.firstOrNull { it.first == source }?.third ?: return null
        return findId(source, ids, text.trim())
    }

    private fun findId(source: String, ids: List<Regex>, link: String): ParsedLink? {
        for (id in ids) {
            val match = id.find(link) ?: continue
            return ParsedLink(source, match.groupValues[1])
        }
        return null
    }
}
