/*
 * Value type for one album entry from a plugin, with equality, hashing and a readable toString
 * over all six fields.
 */
package app.plugin;

import kotlin.jvm.internal.Intrinsics;

/** 插件专辑条目。 */
public final class PluginAlbum {
    public final String id;
    public final String name;
    public final String artist;
    public final String coverUrl;
    public final String sourceName;
    public final String raw;

    public PluginAlbum(String id, String name, String artist, String coverUrl, String sourceName, String raw) {
        // Five fields are null-checked through getClass. raw is not checked, yet equals and
        // hashCode call methods on it, so they need it to be non-null.
        id.getClass();
        name.getClass();
        artist.getClass();
        coverUrl.getClass();
        sourceName.getClass();
        this.id = id;
        this.name = name;
        this.artist = artist;
        this.coverUrl = coverUrl;
        this.sourceName = sourceName;
        this.raw = raw;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PluginAlbum) {
                PluginAlbum other = (PluginAlbum) o;
                // The first five fields are compared with areEqual; raw is compared with equals on
                // this side's value.
                if (Intrinsics.areEqual(id, other.id) && Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(artist, other.artist) && Intrinsics.areEqual(coverUrl, other.coverUrl) && Intrinsics.areEqual(sourceName, other.sourceName) && raw.equals(other.raw)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier chain across all six fields in declaration order.
        int i = id.hashCode() * 31;
        int a = (name.hashCode() + i) * 31;
        int a1 = (artist.hashCode() + a) * 31;
        int a2 = (coverUrl.hashCode() + a1) * 31;
        int a3 = (sourceName.hashCode() + a2) * 31;
        return raw.hashCode() + a3;
    }

    @Override
    public final String toString() {
        // Prints the fields in declaration order, for example PluginAlbum(id=1, name=...,
        // raw=...).
        StringBuilder builder = new StringBuilder("PluginAlbum(id=").append(id).append(", name=").append(name).append(", artist=");
        builder.append(artist).append(", coverUrl=").append(coverUrl).append(", sourceName=");
        builder.append(sourceName).append(", raw=").append(raw).append(")");
        return builder.toString();
    }
}
