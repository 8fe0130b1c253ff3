/*
 * Immutable snapshot of a liked song that copies its metadata (ids, text fields, duration,
 * location and file size) into flat fields instead of holding a song object, plus the time it was
 * liked. The full constructor takes every value. The mask constructor fills defaults for chosen
 * arguments and stamps the current time, and the no-arg constructor goes through the mask path
 * with every used bit set. Equality, hashing and toString cover all twelve fields.
 */
package app.music.entity;

import kotlin.jvm.internal.Intrinsics;

public final class LikeSongEntity {
    public final String album;
    public final String albumCover;
    public final String artist;
    public final long addTime;
    public final long duration;
    public final String fileName;
    public final long fileSize;
    public final String path;
    public final long songId;
    public final String title;
    public final int type;
    public final String uri;

    public LikeSongEntity() {
        // 4095 is an int, so this resolves to the mask constructor rather than the one taking a
        // long addTime. Its bits 1 through 1024 are all set, giving 0 for numbers, empty strings
        // for text and the current time for addTime.
        this(0L, 0, null, null, null, null, 0L, null, null, null, 0L, 4095);
    }

    /**
     * Stores each argument as given; unlike the mask constructor, here the caller supplies
     * addTime.
     */
    public LikeSongEntity(long songId, int type, String title, String artist, String album, String albumCover, long duration, String uri, String path, String fileName, long fileSize, long addTime) {
        this.songId = songId;
        this.type = type;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.albumCover = albumCover;
        this.duration = duration;
        this.uri = uri;
        this.path = path;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.addTime = addTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LikeSongEntity)) {
            return false;
        }
        LikeSongEntity likeSongEntity = (LikeSongEntity) obj;
        // Every field takes part, including addTime, so the same songId and type liked at two
        // different milliseconds compare unequal.
        return this.songId == likeSongEntity.songId && this.type == likeSongEntity.type && Intrinsics.areEqual(this.title, likeSongEntity.title) && Intrinsics.areEqual(this.artist, likeSongEntity.artist) && Intrinsics.areEqual(this.album, likeSongEntity.album) && Intrinsics.areEqual(this.albumCover, likeSongEntity.albumCover) && this.duration == likeSongEntity.duration && Intrinsics.areEqual(this.uri, likeSongEntity.uri) && Intrinsics.areEqual(this.path, likeSongEntity.path) && Intrinsics.areEqual(this.fileName, likeSongEntity.fileName) && this.fileSize == likeSongEntity.fileSize && this.addTime == likeSongEntity.addTime;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain in constructor order, where each long is folded as value ^
        // (value >>> 32); for example, songId 5 contributes 5 because its high half is zero.
        int result = (((((((((((int) (this.songId ^ (this.songId >>> 32))) * 31 + this.type) * 31 + this.title.hashCode()) * 31 + this.artist.hashCode()) * 31 + this.album.hashCode()) * 31 + this.albumCover.hashCode()) * 31 + (int) (this.duration ^ (this.duration >>> 32))) * 31 + this.uri.hashCode()) * 31 + this.path.hashCode()) * 31 + this.fileName.hashCode()) * 31;
        return (result + (int) (this.fileSize ^ (this.fileSize >>> 32))) * 31 + (int) (this.addTime ^ (this.addTime >>> 32));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LikeSongEntity(songId=");
        sb.append(this.songId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", artist=");
        sb.append(this.artist);
        sb.append(", album=");
        sb.append(this.album);
        sb.append(", albumCover=");
        sb.append(this.albumCover);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", uri=");
        sb.append(this.uri);
        sb.append(", path=");
        sb.append(this.path);
        sb.append(", fileName=");
        sb.append(this.fileName);
        sb.append(", fileSize=");
        sb.append(this.fileSize);
        sb.append(", addTime=");
        sb.append(this.addTime);
        sb.append(')');
        return sb.toString();
    }

    // Each set bit of mask replaces the matching argument with its default; addTime is always the current time.
    public LikeSongEntity(long songId, int type, String title, String artist, String album, String albumCover, long duration, String uri, String path, String fileName, long fileSize, int mask) {
        // Example: mask 4 | 8 = 12 replaces title and artist with empty strings and keeps the
        // other arguments as passed.
        this((mask & 1) != 0 ? 0L : songId, (mask & 2) != 0 ? 0 : type, (mask & 4) != 0 ? "" : title, (mask & 8) != 0 ? "" : artist, (mask & 16) != 0 ? "" : album, (mask & 32) != 0 ? "" : albumCover, (mask & 64) != 0 ? 0L : duration, (mask & 128) != 0 ? "" : uri, (mask & 256) != 0 ? "" : path, (mask & 512) != 0 ? "" : fileName, (mask & 1024) != 0 ? 0L : fileSize, System.currentTimeMillis());
    }
}
