/*
 * Holds a parsed playlist-detail response, a numeric code and a PlaylistModel, mapped from JSON
 * keys by Gson annotations, with value-style equality, hashing and a readable string form.
 */
package app.model.playlist;

import com.google.gson.annotations.SerializedName;
import app.model.PlaylistModel;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistDetailData {
    @SerializedName("code")
    private final int code;
    @SerializedName("playlist")
    private final PlaylistModel playlist;

    /**
     * Defaults to code 0 and a PlaylistModel built from null, so an instance made without JSON
     * still has a non-null playlist.
     */
    public PlaylistDetailData() {
        PlaylistModel playlist = new PlaylistModel(null);
        this.code = 0;
        this.playlist = playlist;
    }

    public final int getCode() {
        return code;
    }

    public final PlaylistModel getPlaylist() {
        return playlist;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaylistDetailData)) {
            return false;
        }
        PlaylistDetailData playlistDetailData = (PlaylistDetailData) obj;
        return this.code == playlistDetailData.code && Intrinsics.areEqual(this.playlist, playlistDetailData.playlist);
    }

    @Override
    public final int hashCode() {
        // Playlist hash plus 31 times code; for code 200 that adds 6200 to the playlist's hash,
        // matching equals, which compares both fields.
        return this.playlist.hashCode() + (this.code * 31);
    }

    @Override
    public final String toString() {
        return "PlaylistDetailData(code=" + this.code + ", playlist=" + this.playlist + ")";
    }
}
