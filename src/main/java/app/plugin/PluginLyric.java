/*
 * Immutable value holding a lyric text with its translation and roman text, with value equality
 * over all three.
 */
package app.plugin;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PluginLyric {
    public final String lyric;
    public final String roman;
    public final String translation;

    public PluginLyric() {
        this(null, 7);
    }

    public PluginLyric(String str, String str2, String str3) {
        // Each argument must be non-null; getClass on null throws NullPointerException.
        str.getClass();
        str2.getClass();
        str3.getClass();
        this.lyric = str;
        this.translation = str2;
        this.roman = str3;
    }

    /**
     * Bit 1 of the mask replaces the lyric with an empty string, and translation and roman are
     * always empty, so the no-argument constructor's mask 7 gives three empty strings.
     */
    public PluginLyric(String str, int i) {
        this((i & 1) != 0 ? "" : str, "", "");
    }

    /**
     * True only when all three texts are empty or whitespace.
     */
    public final boolean isBlank() {
        return StringsKt.isBlank(this.lyric) && StringsKt.isBlank(this.translation) && StringsKt.isBlank(this.roman);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PluginLyric)) {
            return false;
        }
        PluginLyric lyricVar = (PluginLyric) other;
        if (!Intrinsics.areEqual(this.lyric, lyricVar.lyric)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.translation, lyricVar.translation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roman, lyricVar.roman)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals ((lyric * 31) + translation) * 31 + roman, matching the fields compared in
        // equals.
        return this.roman.hashCode() + (this.translation.hashCode() + this.lyric.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder begin = new StringBuilder("PluginLyric(lyric=");
        begin.append(this.lyric);
        begin.append(", translation=");
        begin.append(this.translation);
        begin.append(", roman=");
        begin.append(this.roman);
        begin.append(")");
        return begin.toString();
    }
}
