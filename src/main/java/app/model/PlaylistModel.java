/*
 * Holds one playlist's detail fields, mapped from the JSON keys given in the annotations, and
 * offers read-only getters; the marker constructor builds a placeholder whose every field is zero,
 * empty or an empty creator.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A playlist of the NetEase playlist-detail API ("playlist"): title, cover, play count, creator,
 * track count, tags and description.
 */
public final class PlaylistModel {
    @SerializedName("id")
    private final long id;
    @SerializedName("name")
    private final String title;
    @SerializedName("coverImgUrl")
    private final String cover;
    @SerializedName("playCount")
    private final long playCount;
    @SerializedName("creator")
    private final CreatorModel creator;
    /**
     * The JSON key trackCount fills songCount; it is an int, while playCount is a long.
     */
    @SerializedName("trackCount")
    private final int songCount;
    @SerializedName("tags")
    private final List<String> tags;
    @SerializedName("description")
    private final String description;

    /** All defaults: an empty playlist. */
    public PlaylistModel(DefaultConstructorMarker marker) {
        this.id = 0L;
        this.title = "";
        this.cover = "";
        this.playCount = 0L;
        // The creator is an empty CreatorModel rather than null, so getCreator().getName() gives
        // "" on this placeholder.
        this.creator = new CreatorModel("", "");
        this.songCount = 0;
        // Collections.emptyList() is immutable, so callers must not add tags to the default list.
        this.tags = Collections.emptyList();
        this.description = "";
    }

    public final long getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getCover() {
        return cover;
    }

    public final long getPlayCount() {
        return playCount;
    }

    public final CreatorModel getCreator() {
        return creator;
    }

    public final int getSongCount() {
        return songCount;
    }

    public final List<String> getTags() {
        return tags;
    }

    public final String getDescription() {
        return description;
    }
}
