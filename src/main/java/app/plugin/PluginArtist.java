/*
 * Value type for one artist entry from a plugin, with equality, hashing and a readable toString
 * over all five fields.
 */
package app.plugin;

import kotlin.jvm.internal.Intrinsics;

/** 插件歌手条目。 */
public final class PluginArtist {
    public final String id;
    public final String name;
    public final String avatarUrl;
    public final String sourceName;
    public final String raw;

    public PluginArtist(String id, String name, String avatarUrl, String sourceName, String raw) {
        // Only name and sourceName are checked. id, avatarUrl and raw are dereferenced in equals
        // and hashCode, so those methods need them to be non-null.
        name.getClass();
        sourceName.getClass();
        this.id = id;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.sourceName = sourceName;
        this.raw = raw;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PluginArtist) {
                PluginArtist other = (PluginArtist) o;
                // id, avatarUrl and raw are compared with equals on this side's value; name and
                // sourceName go through areEqual.
                if (id.equals(other.id) && Intrinsics.areEqual(name, other.name) && avatarUrl.equals(other.avatarUrl) && Intrinsics.areEqual(sourceName, other.sourceName) && raw.equals(other.raw)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a multiply by 31, in declaration order.
        int i = id.hashCode() * 31;
        int a = (name.hashCode() + i) * 31;
        int a1 = (avatarUrl.hashCode() + a) * 31;
        int a2 = (sourceName.hashCode() + a1) * 31;
        return raw.hashCode() + a2;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PluginArtist(id=").append(id).append(", name=").append(name).append(", avatarUrl=");
        builder.append(avatarUrl).append(", sourceName=").append(sourceName).append(", raw=");
        builder.append(raw).append(")");
        return builder.toString();
    }
}
