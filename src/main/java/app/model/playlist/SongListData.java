/*
 * Holds a parsed song-list response, a numeric code and the list of SongModel read from the
 * "songs" key, with equality and hashing over both fields.
 */
package app.model.playlist;

import com.google.gson.annotations.SerializedName;
import app.model.SongModel;
import kotlin.collections.CollectionsKt;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SongListData {
    @SerializedName("code")
    private final int code;
    @SerializedName("songs")
    private final List<SongModel> songs;

    public SongListData(int code, List<SongModel> songs) {
        // Throws a NullPointerException on a null list, so songs is never null.
        songs.getClass();
        this.code = code;
        this.songs = songs;
    }

    public final int getCode() {
        return code;
    }

    public final List<SongModel> getSongs() {
        return songs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SongListData)) {
            return false;
        }
        SongListData songListData = (SongListData) obj;
        return this.code == songListData.code && Intrinsics.areEqual(this.songs, songListData.songs);
    }

    @Override
    public final int hashCode() {
        // List hash plus 31 times code, so instances with equal codes and equal lists hash alike.
        return this.songs.hashCode() + (this.code * 31);
    }

    @Override
    public final String toString() {
        return "SongListData(code=" + this.code + ", songs=" + this.songs + ")";
    }

    /**
     * Defaults to code 0 and an empty list.
     */
    public SongListData() {
        this(0, CollectionsKt.emptyList());
    }
}
