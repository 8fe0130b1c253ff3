/*
 * Immutable value holding what the widget shows: title, artist, album and a playing flag. copy
 * builds a new state in which each set bit of mask keeps the old field instead of the passed one.
 * equals, hashCode and toString all cover all four fields.
 */
package app.widget;

import kotlin.jvm.internal.Intrinsics;

/**
 * 小组件状态
 */
public final class WidgetState {

    public final String title;
    public final String artist;
    public final String album;
    public final boolean isPlaying;

    public WidgetState(String title, String artist, String album, boolean isPlaying) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.isPlaying = isPlaying;
    }

    /**
     * Bits 1, 2, 4 and 8 select title, artist, album and isPlaying. For example, mask 13 (1+4+8)
     * keeps title, album and isPlaying from state and takes only the passed artist; mask 0 uses
     * every passed value.
     */
    public static WidgetState copy(WidgetState state, String title, String artist, String album, boolean isPlaying, int mask) {
        if ((mask & 1) != 0) {
            title = state.title;
        }
        if ((mask & 2) != 0) {
            artist = state.artist;
        }
        if ((mask & 4) != 0) {
            album = state.album;
        }
        if ((mask & 8) != 0) {
            isPlaying = state.isPlaying;
        }
        return new WidgetState(title, artist, album, isPlaying);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WidgetState)) {
            return false;
        }
        WidgetState state = (WidgetState) o;
        // Intrinsics.areEqual treats two null strings as equal, so equals works with null fields.
        return Intrinsics.areEqual(title, state.title) && Intrinsics.areEqual(artist, state.artist) && Intrinsics.areEqual(album, state.album)
                && isPlaying == state.isPlaying;
    }

    @Override
    public final int hashCode() {
        // Each string contributes through the 31-multiplier chain, and the flag adds 1231 for true
        // or 1237 for false. A null string field makes this throw NullPointerException.
        return (((title.hashCode() * 31 + artist.hashCode()) * 31 + album.hashCode()) * 31) + (isPlaying ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WidgetState(title=");
        sb.append(title);
        sb.append(", artist=");
        sb.append(artist);
        sb.append(", album=");
        sb.append(album);
        sb.append(", isPlaying=");
        sb.append(isPlaying);
        sb.append(")");
        return sb.toString();
    }
}
