/*
 * An immutable value row for one artist, holding its id, name, cover URL, song count, fan count
 * and lxKey. Equality and hashing cover all six fields, so two rows match only when every field
 * matches.
 */
package app.lx;

import kotlin.jvm.internal.Intrinsics;

/** A LX source-artist row (id/name/cover/counts). */
public final class LxArtist {
    public final String id;
    public final String name;
    public final String coverUrl;
    public final int musicSize;
    public final long fansCount;
    public final String lxKey;

    public LxArtist(String id, String name, String coverUrl, int musicSize, long fansCount, String lxKey) {
        this.id = id;
        this.name = name;
        this.coverUrl = coverUrl;
        this.musicSize = musicSize;
        this.fansCount = fansCount;
        this.lxKey = lxKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LxArtist)) return false;
        LxArtist that = (LxArtist) other;
        // Intrinsics.areEqual compares with equals after a null check, so two null ids count as
        // equal here.
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.coverUrl, that.coverUrl)) return false;
        if (this.musicSize != that.musicSize) return false;
        if (this.fansCount != that.fansCount) return false;
        if (!Intrinsics.areEqual(this.lxKey, that.lxKey)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.coverUrl.hashCode();
        result = result * 31 + this.musicSize;
        // The long is folded into an int the same way Long.hashCode does it. For fansCount
        // 4294967297 (2^32+1), 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = result * 31 + ((int) (this.fansCount ^ (this.fansCount >>> 32)));
        result = result * 31 + this.lxKey.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "LxArtist(id=" + this.id + ", name=" + this.name + ", coverUrl=" + this.coverUrl + ", musicSize="
                + this.musicSize + ", fansCount=" + this.fansCount + ", lxKey=" + this.lxKey + ")";
    }
}
