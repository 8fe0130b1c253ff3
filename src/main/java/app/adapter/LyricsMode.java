package app.adapter;

import java.util.Arrays;
import java.util.List;

/**
 * Lyric display modes of the Folia page. The playingLrcStyle setting stores ordinal + 1, and
 * value is the mode key sent to the page.
 */
public enum LyricsMode {
    STILL("still", "静态歌词", "歌词逐行切换，不做额外动画");

    public static final Companion Companion = new Companion();
    public static final List<LyricsMode> ALL = Arrays.asList(values());
    public static final List<LyricsMode> entries = ALL;

    public final String value;
    public final String title;
    public final String summary;
    /** The title as the lyric adjust panel shows it. */
    public final String label;

    LyricsMode(String value, String title, String summary) {
        this.value = value;
        this.title = title;
        this.summary = summary;
        this.label = title;
    }

    public static final class Companion {
    }
}
