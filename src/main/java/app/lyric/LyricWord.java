package app.lyric;

/**
 * One timed word of a word-by-word lyric line; times in ms from the song start.
 */
public final class LyricWord {
    public final String text;
    public final long start;
    public final long end;

    public LyricWord(String text, long start, long end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }
}
