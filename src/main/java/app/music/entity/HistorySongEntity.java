/*
 * Immutable record of one play of a song at playTime; two entries are equal only when both the
 * song's type#id key and the play time match, so replays of one song stay distinct.
 */
package app.music.entity;

import kotlin.jvm.internal.Intrinsics;

public final class HistorySongEntity {
    public final long playTime;
    public final SongEntity song;

    public HistorySongEntity(long playTime, SongEntity song) {
        this.song = song;
        this.playTime = playTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistorySongEntity)) {
            return false;
        }
        HistorySongEntity historySongEntity = (HistorySongEntity) obj;
        if (!Intrinsics.areEqual(this.song, historySongEntity.song) || this.playTime != historySongEntity.playTime) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // song.key.hashCode() equals song.hashCode(), which keeps the hash consistent with the
        // key-based song comparison in equals.
        return this.song.key.hashCode() * 31 + (int) (this.playTime ^ (this.playTime >>> 32));
    }

    @Override
    public String toString() {
        return "HistorySongEntity(song=" + this.song + ", playTime=" + this.playTime + ")";
    }
}
