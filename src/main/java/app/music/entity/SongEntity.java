/*
 * Parcelable song value holding type, ids, text metadata, duration, location and file size,
 * identified solely by a key built from type and songId. The main constructor sets every field and
 * derives the key, the mask constructor substitutes defaults and passes 0 for artistId, and the
 * no-arg constructor defaults everything. writeToParcel and SongCreator.createFromParcel must
 * handle the thirteen fields in the same order, because a Parcel is read positionally.
 */
package app.music.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SongEntity implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SongEntity> CREATOR = new SongCreator();
    public final String album;
    public final String albumCover;
    public final long albumId;
    public final String artist;
    public final long artistId;
    public final int type;
    public final String fileName;
    public final long fileSize;

    public SongEntity(int type, long songId, String title, String artist, long artistId, String album, long albumId, String albumCover, long duration, String uri, String path, String fileName, long fileSize) {
        this.type = type;
        this.songId = songId;
        this.title = title;
        this.artist = artist;
        this.artistId = artistId;
        this.album = album;
        this.albumId = albumId;
        this.albumCover = albumCover;
        this.duration = duration;
        this.uri = uri;
        this.path = path;
        this.fileName = fileName;
        this.fileSize = fileSize;
        // Identity key used by equals and hashCode: "<type>#<songId>"
        this.key = type + "#" + songId;
    }

    // Each set bit of mask replaces the matching argument with its default; artistId is always 0.
    public SongEntity(int type, long songId, String title, String artist, String album, long albumId, String albumCover, long duration, String uri, String path, String fileName, long fileSize, int mask) {
        // Bit 16 has no argument because artistId is fixed at 0. The bits run 1 type, 2 songId, 4
        // title, 8 artist, 32 album, 64 albumId, 128 albumCover, 256 duration, 512 uri, 1024 path,
        // 2048 fileName and 4096 fileSize.
        this((mask & 1) != 0 ? 0 : type, (mask & 2) != 0 ? 0L : songId, (mask & 4) != 0 ? "" : title, (mask & 8) != 0 ? "" : artist, 0L, (mask & 32) != 0 ? "" : album, (mask & 64) != 0 ? 0L : albumId, (mask & 128) != 0 ? "" : albumCover, (mask & 256) != 0 ? 0L : duration, (mask & 512) != 0 ? "" : uri, (mask & 1024) != 0 ? "" : path, (mask & 2048) != 0 ? "" : fileName, (mask & 4096) != 0 ? 0L : fileSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the key is compared, so two instances with the same type and songId are equal even
        // if title, uri or any other field differs.
        if ((obj instanceof SongEntity) && Intrinsics.areEqual(((SongEntity) obj).key, this.key)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SongEntity(type=");
        sb.append(this.type);
        sb.append(", songId=");
        sb.append(this.songId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", artist=");
        sb.append(this.artist);
        sb.append(", artistId=");
        sb.append(this.artistId);
        sb.append(", album=");
        sb.append(this.album);
        sb.append(", albumId=");
        sb.append(this.albumId);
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
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in createFromParcel, so adding or reordering a
        // field needs the same change in both.
        dest.writeInt(this.type);
        dest.writeLong(this.songId);
        dest.writeString(this.title);
        dest.writeString(this.artist);
        dest.writeLong(this.artistId);
        dest.writeString(this.album);
        dest.writeLong(this.albumId);
        dest.writeString(this.albumCover);
        dest.writeLong(this.duration);
        dest.writeString(this.uri);
        dest.writeString(this.path);
        dest.writeString(this.fileName);
        dest.writeLong(this.fileSize);
    }

    public final long songId;
    public final String title;
    /**
     * uri and key are not final. Reassigning key changes how the song compares and hashes, so it
     * must not change while the object sits in a hash-based collection.
     */
    public String uri;
    public String key;
    public final long duration;
    public final String path;

    public SongEntity() {
        // 8191 sets bits 1 through 4096, so every argument defaults to zero or an empty string,
        // and the key becomes "0#0".
        this(0, 0L, null, null, null, 0L, null, 0L, null, null, null, 0L, 8191);
    }

    public static final class SongCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // The arguments follow writeToParcel's sequence, so each read lands in the matching
            // parameter of the thirteen-argument constructor; the key is rebuilt rather than read.
            return new SongEntity(parcel.readInt(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong());
        }

        @Override
        public Object[] newArray(int size) {
            return new SongEntity[size];
        }
    }
}
