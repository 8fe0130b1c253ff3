package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * An artist as the NetEase API gives it inside a song ("ar" items).
 */
public final class ArtistModel {
    @SerializedName("id")
    private final long id;
    @SerializedName("name")
    private final String name;

    public ArtistModel(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    /** Text shown for the artist in song rows. */
    public final String render() {
        return name;
    }
}
