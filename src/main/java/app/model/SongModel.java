package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A song of the NetEase playlist API ("songs" of the playlist track list): id, name, artists ("ar"),
 * album ("al"), duration in ms ("dt") and the original song's artists for covers.
 */
public final class SongModel {
    @SerializedName("id")
    private final long id;
    @SerializedName("name")
    private final String title;
    @SerializedName("ar")
    private final List<ArtistModel> artists;
    @SerializedName("al")
    private final AlbumModel album;
    @SerializedName("dt")
    private final long duration;
    @SerializedName("originSongSimpleData")
    private final OriginalArtists originalArtists;

    public SongModel(long id, String title, List<ArtistModel> artists, AlbumModel album, long duration, OriginalArtists originalArtists) {
        this.id = id;
        this.title = title;
        this.artists = artists;
        this.album = album;
        this.duration = duration;
        this.originalArtists = originalArtists;
    }

    public final long getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final List<ArtistModel> getArtists() {
        return artists;
    }

    public final AlbumModel getAlbum() {
        return album;
    }

    public final long getDuration() {
        return duration;
    }

    public final OriginalArtists getOriginalArtists() {
        return originalArtists;
    }
}
