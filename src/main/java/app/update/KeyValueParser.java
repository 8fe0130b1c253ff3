/*
 * Holds a line pattern, a static cache slot with its time, and the result types. A ParseResult
 * pairs one ParsedOptions with a list of entries.
 */
package app.update;

import java.util.ArrayList;

import kotlin.text.Regex;

public final class KeyValueParser {

    public static ParseResult cachedResult;

    public static long cachedTime;

    public static final KeyValueParser INSTANCE = new KeyValueParser();

    /**
     * Matches a whole line with a letters-only key, optional spaces around '=', and the rest as
     * the value. "speed = 1.5" gives "speed" and "1.5", "v=" gives an empty value, and "v2=1" does
     * not match.
     */
    public static final Regex LINE_PATTERN = new Regex("^([A-Za-z]+)\\s*=\\s*(.*)$");

    public static final class ParseResult {

        public final ParsedOptions options;

        public final ArrayList entries;

        public ParseResult(ParsedOptions options, ArrayList entries) {
            this.options = options;
            this.entries = entries;
        }
    }

    public static final class ParsedOptions {
        public boolean enabled;
        public float speed;
        public long timestampMs;
        public float pitch;
        public int index;
        public boolean shuffle;
        public String title;
        public int repeatMode;
        public float balance;
        public float volume;
        public float gain;
    }
}
