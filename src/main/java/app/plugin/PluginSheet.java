/*
 * Immutable value for one playlist or album from a plugin, with field-by-field equality, a
 * matching hash and a readable toString. A second constructor swaps chosen arguments for defaults
 * by bit mask, then delegates to the full one. buildSubtitle composes the display line from
 * artist, track count and a shortened play count.
 */
package app.plugin;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/** A sheet (playlist or album) from a plugin. */
public final class PluginSheet {
    public final String id;
    public final String title;
    public final String artist;
    public final String coverUrl;
    public final long playCount;
    public final int trackCount;
    public final String sourceName;
    public final boolean isAlbum;
    /**
     * The only field hashCode accepts as null; a null here contributes 0 to the hash.
     */
    public final String lxKey;
    /**
     * Compared with List equality, so the same songs in the same order count as equal.
     */
    public final List<PluginSong> importedSongs;
    public final String raw;

    public PluginSheet(String id, String title, String artist, String coverUrl, long playCount,
                       int trackCount, String sourceName, boolean isAlbum, String lxKey,
                       List<PluginSong> importedSongs, String raw) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.coverUrl = coverUrl;
        this.playCount = playCount;
        this.trackCount = trackCount;
        this.sourceName = sourceName;
        this.isAlbum = isAlbum;
        this.lxKey = lxKey;
        this.importedSongs = importedSongs;
        this.raw = raw;
    }

    public PluginSheet(String id, String title, String artist, String coverUrl, long playCount,
                       int trackCount, String sourceName, boolean isAlbum, String lxKey,
                       ArrayList<PluginSong> importedSongs, String raw, int mask) {
        // Each set bit replaces one argument with its default: 4 artist with "", 16 playCount with
        // 0, 128 isAlbum with false, 256 lxKey with null, 512 importedSongs with an empty list.
        // For example, mask 20 (4 plus 16) keeps everything except artist and playCount.
        this(id, title, (mask & 4) != 0 ? "" : artist, coverUrl,
             (mask & 16) != 0 ? 0L : playCount, trackCount, sourceName,
             (mask & 128) != 0 ? false : isAlbum,
             (mask & 256) != 0 ? null : lxKey,
             (mask & 512) != 0 ? CollectionsKt.emptyList() : importedSongs,
             raw);
    }

    /** "artist · N 首 · 播放量". */
    public String buildSubtitle() {
        List<String> parts = CollectionsKt.createListBuilder();
        // Each part is added only when present, so an empty artist or a zero count leaves no stray
        // separator.
        if (artist.length() > 0) parts.add(artist);
        if (trackCount > 0) parts.add(trackCount + " 首");
        // Counts of a hundred million or more show in 亿 and counts of ten thousand or more in 万,
        // each with one decimal; 250000000 gives "2.5亿", 123456 gives "12.3万", and 9999 stays
        // "9999".
        if (playCount > 0) {
            long n = playCount;
            parts.add(n >= 100000000L
                    ? String.format("%.1f亿", n / 100000000.0)
                    : n >= 10000L
                    ? String.format("%.1f万", n / 10000.0)
                    : String.valueOf(n));
        }
        // Joins with " · " and no prefix, suffix or limit, e.g. "Singer · 12 首 · 3.5万". If no part
        // applies, the result is "".
        return CollectionsKt.joinToString(
                CollectionsKt.build(parts), " · ", "", "", -1, "...", null);
    }

    @Override
    public boolean equals(Object other) {
        // Same reference short-circuits; any non-PluginSheet, including null, is unequal.
        if (this == other) return true;
        if (!(other instanceof PluginSheet)) return false;
        var o = (PluginSheet) other;
        if (!Intrinsics.areEqual(this.id, o.id)) return false;
        if (!Intrinsics.areEqual(this.title, o.title)) return false;
        if (!Intrinsics.areEqual(this.artist, o.artist)) return false;
        if (!Intrinsics.areEqual(this.coverUrl, o.coverUrl)) return false;
        if (this.playCount != o.playCount) return false;
        if (this.trackCount != o.trackCount) return false;
        if (!Intrinsics.areEqual(this.sourceName, o.sourceName)) return false;
        if (this.isAlbum != o.isAlbum) return false;
        if (!Intrinsics.areEqual(this.lxKey, o.lxKey)) return false;
        if (!Intrinsics.areEqual(this.importedSongs, o.importedSongs)) return false;
        if (!Intrinsics.areEqual(this.raw, o.raw)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same eleven fields as equals, each step times 31, so equal sheets hash alike.
        int result = this.id.hashCode() * 31;
        result = (result + this.title.hashCode()) * 31;
        result = (result + this.artist.hashCode()) * 31;
        result = (result + this.coverUrl.hashCode()) * 31;
        // playCount is folded high word into low as Long.hashCode does, then trackCount is added.
        result = ((result + (int) (this.playCount ^ (this.playCount >>> 32))) * 31 + this.trackCount) * 31;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = ((result + this.sourceName.hashCode()) * 31 + (this.isAlbum ? 1231 : 1237)) * 31;
        result = (result + (this.lxKey == null ? 0 : this.lxKey.hashCode())) * 31;
        result = (this.importedSongs.hashCode() + result) * 31;
        return this.raw.hashCode() + result;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with importedSongs through the list's own
        // toString.
        StringBuilder sb = new StringBuilder().append("PluginSheet(id=").append(this.id).append(", title=").append(this.title).append(", artist=");
        sb.append(this.artist).append(", coverUrl=").append(this.coverUrl).append(", playCount=");
        return sb.append(this.playCount).append(", trackCount=").append(this.trackCount)
                .append(", sourceName=").append(this.sourceName).append(", isAlbum=").append(this.isAlbum)
                .append(", lxKey=").append(this.lxKey).append(", importedSongs=").append(this.importedSongs)
                .append(", raw=").append(this.raw).append(")").toString();
    }
}
