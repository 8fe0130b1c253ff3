/*
 * Immutable tally of one cloud upload: counts of playlists, songs, favorites and plugins, each set
 * once by the constructor. Equality, hashing and the text form all use the four counts in
 * constructor order, so equal counts mean equal results.
 */
package app.backup;

public final class CloudUploadResult {
    public final int favoriteCount;
    public final int playlistCount;
    public final int pluginCount;
    public final int songCount;

    public CloudUploadResult(int playlistCount, int songCount, int favoriteCount, int pluginCount) {
        this.playlistCount = playlistCount;
        this.songCount = songCount;
        this.favoriteCount = favoriteCount;
        this.pluginCount = pluginCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloudUploadResult)) {
            return false;
        }
        CloudUploadResult cloudUploadResult = (CloudUploadResult) other;
        if (this.playlistCount != cloudUploadResult.playlistCount) {
            return false;
        }
        if (this.songCount != cloudUploadResult.songCount) {
            return false;
        }
        if (this.favoriteCount != cloudUploadResult.favoriteCount) {
            return false;
        }
        return this.pluginCount == cloudUploadResult.pluginCount;
    }

    @Override
    public final int hashCode() {
        // Folds the counts with multiplier 31. For counts 1, 2, 3 and 4 the steps give 33, then
        // 1026, and finally 31810.
        return (((((this.playlistCount * 31) + this.songCount) * 31) + this.favoriteCount) * 31) + this.pluginCount;
    }

    @Override
    public final String toString() {
        // For those same counts this yields CloudUploadResult(playlistCount=1, songCount=2,
        // favoriteCount=3, pluginCount=4).
        StringBuilder a2 = new StringBuilder("CloudUploadResult(playlistCount=").append(this.playlistCount).append(", songCount=").append(this.songCount).append(", favoriteCount=");
        a2.append(this.favoriteCount);
        a2.append(", pluginCount=");
        a2.append(this.pluginCount);
        a2.append(")");
        return a2.toString();
    }
}
