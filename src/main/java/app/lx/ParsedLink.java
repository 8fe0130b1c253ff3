/*
 * Value holder pairing a source string with a playlist id, with equality and hashing over both
 * fields.
 */
package app.lx;

import kotlin.jvm.internal.Intrinsics;

public final class ParsedLink {
    public final String source;
    public final String playlistId;

    public ParsedLink(String source, String playlistId) {
        this.source = source;
        this.playlistId = playlistId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ParsedLink) {
                ParsedLink parsedLink = (ParsedLink) other;
                // source is compared with equals and must be non-null; playlistId is compared in a
                // way that tolerates null.
                if (this.source.equals(parsedLink.source) && Intrinsics.areEqual(this.playlistId, parsedLink.playlistId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.source.hashCode() * 31;
        // Example: source "a" and playlistId "b" give 97 * 31 + 98 = 3105; both fields must be
        // non-null here.
        return this.playlistId.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "ParsedLink(source=" + this.source + ", playlistId=" + this.playlistId + ")";
    }
}
