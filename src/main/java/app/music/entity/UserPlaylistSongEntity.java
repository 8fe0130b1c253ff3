/*
 * Immutable link between a playlist id and a song, with the time it was added; equality uses the
 * playlist id, the song's type#id key and addTime. The two-argument constructor stamps the current
 * time, so the same song added twice at different moments yields two unequal entries.
 */
package app.music.entity;

import kotlin.jvm.internal.Intrinsics;

public final class UserPlaylistSongEntity {
    public final long addTime;
    public final long playlistId;
    public final SongEntity song;

    public UserPlaylistSongEntity(long playlistId, SongEntity song, long addTime) {
        this.playlistId = playlistId;
        this.song = song;
        this.addTime = addTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserPlaylistSongEntity)) {
            return false;
        }
        UserPlaylistSongEntity userPlaylistSongEntity = (UserPlaylistSongEntity) obj;
        return this.playlistId == userPlaylistSongEntity.playlistId && Intrinsics.areEqual(this.song, userPlaylistSongEntity.song) && this.addTime == userPlaylistSongEntity.addTime;
    }

    @Override
    public int hashCode() {
        // song.key.hashCode() matches song.hashCode(), so the hash agrees with the key-based song
        // comparison in equals.
        int result = (((int) (this.playlistId ^ (this.playlistId >>> 32))) * 31 + this.song.key.hashCode()) * 31;
        return result + (int) (this.addTime ^ (this.addTime >>> 32));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserPlaylistSongEntity(playlistId=");
        sb.append(this.playlistId);
        sb.append(", song=");
        sb.append(this.song);
        sb.append(", addTime=");
        sb.append(this.addTime);
        sb.append(')');
        return sb.toString();
    }

    public UserPlaylistSongEntity(long playlistId, SongEntity song) {
        // Uses System.currentTimeMillis(), the same clock the LikeSongEntity mask constructor uses
        // for addTime.
        this(playlistId, song, System.currentTimeMillis());
    }
}
