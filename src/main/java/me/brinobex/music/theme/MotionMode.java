package me.brinobex.music.theme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Wallpaper motion mode. Stored by ordinal (AppSettings.wallpaperMotion) and read back as an index
 * into entries, so the order must not change.
 */
public enum MotionMode {
    Off("静止"),
    Tilt("倾斜平移"),
    Layered("分层视差"),
    Perspective("透视"),
    Drift("漂浮");

    public static final Companion Companion = new Companion();

    public static final EnumEntries<MotionMode> entries = EnumEntriesKt.enumEntries(values());

    public final String label;

    MotionMode(String label) {
        this.label = label;
    }

    /** Modes that follow the phone's tilt sensor. */
    public boolean isTilt() {
        return this == Tilt || this == Layered || this == Perspective;
    }

    public static final class Companion {
    }
}
