package me.brinobex.music.theme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Text colour mode over a wallpaper; id is the stored value (AppSettings.wallpaperTextMode). */
public enum TextMode {
    Follow(0),
    Light(1),
    Dark(2);

    public static final Companion Companion = new Companion();

    public static final EnumEntries<TextMode> ALL = EnumEntriesKt.enumEntries(values());

    public final int id;

    TextMode(int id) {
        this.id = id;
    }

    public static final class Companion {
    }
}
