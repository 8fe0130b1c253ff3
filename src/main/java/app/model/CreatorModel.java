/*
 * Holds the playlist creator's display name and avatar address, read from the JSON keys given in
 * the annotations.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user who made a playlist ("creator"): nickname and avatar.
 */
public final class CreatorModel {
    /**
     * The JSON key nickname fills the field called name.
     */
    @SerializedName("nickname")
    private final String name;
    @SerializedName("avatarUrl")
    private final String avatarUrl;

    public CreatorModel(String name, String avatarUrl) {
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public final String getName() {
        return name;
    }

    public final String getAvatarUrl() {
        return avatarUrl;
    }
}
