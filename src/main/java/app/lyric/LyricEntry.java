package app.lyric;

import java.util.ArrayList;

/**
 * One lyric line: its text with optional translation and romanization, its time span in ms, and
 * its words when the lyric has word timing (empty otherwise).
 */
public final class LyricEntry {
    public final long time;
    public final long endTime;
    public final String text;
    public final String translation;
    public final String roman;
    public final ArrayList<LyricWord> words;

    public LyricEntry(long time, long endTime, String text, String translation, String roman, ArrayList<LyricWord> words) {
        this.time = time;
        this.endTime = endTime;
        this.text = text;
        this.translation = translation;
        this.roman = roman;
        this.words = words;
    }
}
