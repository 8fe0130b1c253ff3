package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A song's album as the NetEase API gives it ("al"): id, name and cover.
 */
public final class AlbumModel {
    @SerializedName("id")
    private final long id;
    @SerializedName("name")
    private final String name;
    @SerializedName("picUrl")
    private final String picUrl;

    public AlbumModel(long id, String name, String picUrl) {
        this.id = id;
        this.name = name;
        this.picUrl = picUrl;
    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getPicUrl() {
        return picUrl;
    }
}
