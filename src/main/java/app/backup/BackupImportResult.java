/*
 * Immutable record of what one backup import produced: a format label and six integer tallies,
 * covering playlists, songs, favorites, history entries, plugins and skipped entries. The
 * constructor sets every field once. equals, hashCode and toString each walk the same seven fields
 * in constructor order, so two results are equal exactly when the format and all six counts match.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

public final class BackupImportResult {
    public final int favoriteCount;
    public final int historyCount;
    public final String format;
    public final int pluginCount;
    public final int playlistCount;
    public final int skippedCount;
    public final int songCount;

    public BackupImportResult(String format, int playlistCount, int songCount, int favoriteCount, int historyCount, int pluginCount, int skippedCount) {
        this.format = format;
        this.playlistCount = playlistCount;
        this.songCount = songCount;
        this.favoriteCount = favoriteCount;
        this.historyCount = historyCount;
        this.pluginCount = pluginCount;
        this.skippedCount = skippedCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackupImportResult)) {
            return false;
        }
        BackupImportResult backupImportResult = (BackupImportResult) other;
        // Intrinsics.areEqual treats two null formats as equal and otherwise calls equals on this
        // side's format.
        if (!Intrinsics.areEqual(this.format, backupImportResult.format)) {
            return false;
        }
        if (this.playlistCount != backupImportResult.playlistCount) {
            return false;
        }
        if (this.songCount != backupImportResult.songCount) {
            return false;
        }
        if (this.favoriteCount != backupImportResult.favoriteCount) {
            return false;
        }
        if (this.historyCount != backupImportResult.historyCount) {
            return false;
        }
        if (this.pluginCount != backupImportResult.pluginCount) {
            return false;
        }
        return this.skippedCount == backupImportResult.skippedCount;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the usual multiplier 31, starting from the format's hash. format
        // must be non-null for this method because it is dereferenced directly, while equals
        // accepts null.
        return (((((((((((this.format.hashCode() * 31) + this.playlistCount) * 31) + this.songCount) * 31) + this.favoriteCount) * 31) + this.historyCount) * 31) + this.pluginCount) * 31) + this.skippedCount;
    }

    @Override
    public final String toString() {
        // Produces text such as BackupImportResult(format=json, playlistCount=2, songCount=40,
        // ...), with the fields in constructor order.
        StringBuilder builder = new StringBuilder("BackupImportResult(format=");
        builder.append(this.format);
        builder.append(", playlistCount=");
        builder.append(this.playlistCount);
        builder.append(", songCount=");
        builder.append(this.songCount).append(", favoriteCount=").append(this.favoriteCount).append(", historyCount=");
        builder.append(this.historyCount).append(", pluginCount=").append(this.pluginCount).append(", skippedCount=");
        return builder.append(this.skippedCount).append(")").toString();
    }
}
