package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The original song of a cover ("originSongSimpleData"): its artists, shown as "原唱".
 */
public final class OriginalArtists {
    @SerializedName("artists")
    private final List<ArtistModel> names;

    public OriginalArtists(List<ArtistModel> names) {
        this.names = names;
    }

    public final List<ArtistModel> getNames() {
        return names;
    }
}
