/*
 * Pairs the playlist that an import targeted with the number of songs it gained. Equality requires
 * an equal playlist and the same added count. hashCode combines the two with multiplier 31.
 */
package app.backup;

import app.music.entity.UserPlaylistEntity;

public final class ImportOutcome {
    public final int added;
    public final UserPlaylistEntity playlist;

    public ImportOutcome(UserPlaylistEntity playlist, int added) {
        this.playlist = playlist;
        this.added = added;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ImportOutcome) {
                ImportOutcome importOutcome = (ImportOutcome) other;
                // playlist must be non-null, since its equals is called directly.
                if (this.playlist.equals(importOutcome.playlist) && this.added == importOutcome.added) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.playlist.hashCode() * 31) + this.added;
    }

    @Override
    public final String toString() {
        return "ImportOutcome(playlist=" + this.playlist + ", added=" + this.added + ")";
    }
}
