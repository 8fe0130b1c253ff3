package me.brinobex.music.main.playing;

import java.util.Arrays;
import java.util.List;

/**
 * Background styles of the Folia page. The playingFoliaBgStyle setting stores ordinal + 1, with 0
 * meaning no background; value is the key sent to the page.
 */
public enum PlayMode {
    LATENT("latent", "潜影", "随音乐律动的流动色块背景");

    public static final Companion Companion = new Companion();
    public static final List<PlayMode> ALL = Arrays.asList(values());

    public final String value;
    public final String title;
    public final String summary;
    /** The title as the lyric adjust panel shows it. */
    public final String label;

    PlayMode(String value, String title, String summary) {
        this.value = value;
        this.title = title;
        this.summary = summary;
        this.label = title;
    }

    public static final class Companion {
        /** The style stored as the given setting value, or null for 0 and unknown values. */
        public final PlayMode fromValue(int stored) {
            return Lookup.fromId(stored);
        }
    }

    public static final class Lookup {
        public static PlayMode fromId(int stored) {
            for (PlayMode mode : ALL) {
                if (mode.ordinal() + 1 == stored) {
                    return mode;
                }
            }
            return null;
        }
    }
}
