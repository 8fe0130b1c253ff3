package app.update

/**
 * The rolling text of the home screen: "rolltext.txt" from the remote config hosts, read with
 * [KeyValueParser]'s line pattern. "key = value" lines set the view's options, every other non-blank
 * line is one rolling entry. The parsed result is kept for ten minutes.
 */
object RollTextLoader {
    private const val CACHE_MS = 10 * 60 * 1000L

    /** The options and entries of the rolling text. */
    class RollText(
        @JvmField val settings: KeyValueParser.ParsedOptions,
        @JvmField val entries: List<String>,
    )

    /** Blocking: call off the main thread. Null when no host answered. */
    @JvmStatic
    fun loadRollText(): RollText? {
        val cached = KeyValueParser.cachedResult
        if (cached == null || System.currentTimeMillis() - KeyValueParser.cachedTime > CACHE_MS) {
            val text = RemoteConfig.INSTANCE.readText(RemoteConfig.getClient(), "rolltext.txt") ?: return cached?.let { toRollText(it) }
            KeyValueParser.cachedResult = parse(text)
            KeyValueParser.cachedTime = System.currentTimeMillis()
        }
        return KeyValueParser.cachedResult?.let { toRollText(it) }
    }

    private fun toRollText(result: KeyValueParser.ParseResult): RollText =
        RollText(result.options, result.entries.map { it.toString() })

    private fun parse(text: String): KeyValueParser.ParseResult {
        // Shown by default, with the view's usual look, until a line says otherwise.
        val options = KeyValueParser.ParsedOptions().apply {
            enabled = true
            volume = 30f
            timestampMs = 3000L
            speed = 13f
            repeatMode = 0xFF333333.toInt()
            shuffle = false
            title = ""
            index = 0
            pitch = 8f
            gain = 6f
            balance = 12f
        }
        val entries = ArrayList<String>()
        for (raw in text.lines()) {
            val line = raw.trim()
            if (line.isEmpty()) continue
            val match = KeyValueParser.LINE_PATTERN.matchEntire(line)
            if (match == null) {
                entries.add(line)
                continue
            }
            val value = match.groupValues[2].trim()
            when (match.groupValues[1].lowercase()) {
                "enabled" -> options.enabled = value == "1" || value.equals("true", true)
                "speed" -> value.toFloatOrNull()?.let { options.volume = it }
                "hold" -> value.toLongOrNull()?.let { options.timestampMs = it }
                "size" -> value.toFloatOrNull()?.let { options.speed = it }
                "color" -> parseColor(value)?.let { options.repeatMode = it }
                "bold" -> options.shuffle = value == "1" || value.equals("true", true)
                "prefix" -> options.title = value
                "bg" -> parseColor(value)?.let { options.index = it }
                "radius" -> value.toFloatOrNull()?.let { options.pitch = it }
                "vpadding" -> value.toFloatOrNull()?.let { options.gain = it }
                "hpadding" -> value.toFloatOrNull()?.let { options.balance = it }
                else -> entries.add(line)
            }
        }
        return KeyValueParser.ParseResult(options, entries)
    }

    /** "#RRGGBB" or "#AARRGGBB"; null for anything else. */
    private fun parseColor(value: String): Int? {
        val hex = value.removePrefix("#")
        val argb = hex.toLongOrNull(16) ?: return null
        return when (hex.length) {
            6 -> (0xFF000000L or argb).toInt()
            8 -> argb.toInt()
            else -> null
        }
    }
}
