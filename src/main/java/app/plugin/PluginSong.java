/*
 * A value holder for one track from a plugin, with every field held as a final string. It has
 * field-by-field equality, hashing and a text form. The shorter constructor fills in defaults by
 * bit mask and then delegates to the full one, so the full constructor is the only place that
 * assigns fields.
 */
package app.plugin;

import kotlin.jvm.internal.Intrinsics;

public final class PluginSong {
   public final String albumId;
   public final String albumName;
   public final String coverUrl;
   public final String duration;
   public final String name;
   public final String raw;
   public final String singer;
   public final String songId;
   public final String source;

   public PluginSong(String name, String singer, String albumName, String albumId, String songId, String source, String duration, String coverUrl, String raw) {
      this.name = name;
      this.singer = singer;
      this.albumName = albumName;
      this.albumId = albumId;
      this.songId = songId;
      this.source = source;
      this.duration = duration;
      this.coverUrl = coverUrl;
      this.raw = raw;
   }

   // Default-arguments constructor: albumId is always empty, coverUrl becomes empty when bit 128 is set.
   public PluginSong(String name, String singer, String albumName, String songId, String source, String duration, String coverUrl, String raw, int defaults) {
      // Only bit 128 is read. For example, defaults = 128 gives coverUrl "" whatever was passed,
      // and defaults = 0 keeps the given coverUrl. The albumId slot receives "" in either case.
      this(name, singer, albumName, "", songId, source, duration, (defaults & 128) != 0 ? "" : coverUrl, raw);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PluginSong)) {
         return false;
      } else {
         PluginSong song = (PluginSong)other;
         // Fields are checked in constructor order, and the method returns at the first mismatch.
         // Intrinsics.areEqual treats two nulls as equal.
         if (!Intrinsics.areEqual(this.name, song.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.singer, song.singer)) {
            return false;
         } else if (!Intrinsics.areEqual(this.albumName, song.albumName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.albumId, song.albumId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.songId, song.songId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.source, song.source)) {
            return false;
         } else if (!Intrinsics.areEqual(this.duration, song.duration)) {
            return false;
         } else if (!Intrinsics.areEqual(this.coverUrl, song.coverUrl)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.raw, song.raw);
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds each field as h * 31 + next in the order name, singer, albumName, albumId, songId,
      // source, duration, coverUrl, raw, with int overflow wrapping. hashCode is called on every
      // field directly, so all nine must be non-null or a NullPointerException is thrown, even
      // though equals accepts nulls.
      return (
               (
                        (
                                 (
                                          (
                                                   (
                                                            (this.name.hashCode() * 31 + this.singer.hashCode()) * 31
                                                               + this.albumName.hashCode()
                                                         )
                                                         * 31
                                                      + this.albumId.hashCode()
                                                )
                                                * 31
                                             + this.songId.hashCode()
                                       )
                                       * 31
                                    + this.source.hashCode()
                              )
                              * 31
                           + this.duration.hashCode()
                     )
                     * 31
                  + this.coverUrl.hashCode()
            )
            * 31
         + this.raw.hashCode();
   }

   @Override
   public String toString() {
      // StringBuilder.append prints a null field as the text null, so toString works even where
      // hashCode would throw.
      StringBuilder builder = new StringBuilder();
      builder.append("PluginSong(name=");
      builder.append(this.name);
      builder.append(", singer=");
      builder.append(this.singer);
      builder.append(", albumName=");
      builder.append(this.albumName);
      builder.append(", albumId=");
      builder.append(this.albumId);
      builder.append(", songId=");
      builder.append(this.songId);
      builder.append(", source=");
      builder.append(this.source);
      builder.append(", duration=");
      builder.append(this.duration);
      builder.append(", coverUrl=");
      builder.append(this.coverUrl);
      builder.append(", raw=");
      builder.append(this.raw);
      builder.append(')');
      return builder.toString();
   }
}
