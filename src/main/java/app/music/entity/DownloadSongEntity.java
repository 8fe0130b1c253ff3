/*
 * Immutable record pairing a song with a quality string and the time it was added. Equality and
 * hashing combine the song's type#id key, the quality and addTime, so the same song in two
 * qualities gives two distinct entries.
 */
package app.music.entity;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadSongEntity {
    public final long addTime;
    public final String quality;
    public final SongEntity song;

    public DownloadSongEntity(SongEntity song, String quality, long addTime) {
        this.song = song;
        this.quality = quality;
        this.addTime = addTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof DownloadSongEntity) && this.song.equals(((DownloadSongEntity) obj).song) && Intrinsics.areEqual(this.quality, ((DownloadSongEntity) obj).quality) && this.addTime == ((DownloadSongEntity) obj).addTime) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = (this.song.key.hashCode() * 31 + this.quality.hashCode()) * 31;
        // Folds the 64-bit addTime into an int by XORing its high and low halves. Using
        // song.key.hashCode() matches song.hashCode(), so equal objects hash alike.
        return result + (int) (this.addTime ^ (this.addTime >>> 32));
    }

    @Override
    public String toString() {
        return "DownloadSongEntity(song=" + this.song + ", quality=" + this.quality + ", addTime=" + this.addTime + ')';
    }
}
