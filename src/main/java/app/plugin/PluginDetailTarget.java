/*
 * Immutable value holding the eight fields that describe a plugin detail target, with
 * field-by-field equality, a matching hash and a readable string form.
 */
package app.plugin;

import kotlin.jvm.internal.Intrinsics;

public final class PluginDetailTarget {
   public final String coverUrl;
   public final String kind;
   public final String lxKey;
   public final String optionId;
   public final String pluginId;
   public final String raw;
   public final String subtitle;
   public final String title;

   public PluginDetailTarget(String kind, String optionId, String pluginId, String lxKey, String title, String subtitle, String coverUrl, String raw) {
      this.kind = kind;
      this.optionId = optionId;
      this.pluginId = pluginId;
      this.lxKey = lxKey;
      this.title = title;
      this.subtitle = subtitle;
      this.coverUrl = coverUrl;
      this.raw = raw;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PluginDetailTarget)) {
         return false;
      } else {
         PluginDetailTarget that = (PluginDetailTarget)other;
         // Every field but lxKey is compared by calling equals on this object's value, so those
         // seven must be non-null here. Only lxKey may be null on either side.
         if (!this.kind.equals(that.kind)) {
            return false;
         } else if (!this.optionId.equals(that.optionId)) {
            return false;
         } else if (!this.pluginId.equals(that.pluginId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lxKey, that.lxKey)) {
            return false;
         } else if (!this.title.equals(that.title)) {
            return false;
         } else if (!this.subtitle.equals(that.subtitle)) {
            return false;
         } else if (!this.coverUrl.equals(that.coverUrl)) {
            return false;
         } else {
            return this.raw.equals(that.raw);
         }
      }
   }

   @Override
   public final int hashCode() {
      int kindHash = this.kind.hashCode();
      int optionIdHash = this.optionId.hashCode();
      int pluginIdHash = this.pluginId.hashCode();
      // A null lxKey hashes as 0, which matches equals treating two null keys as equal.
      String key = this.lxKey;
      int lxKeyHash = 0;
      if (key == null) {
         lxKeyHash = 0;
      } else {
         lxKeyHash = key.hashCode();
      }

      // Folds the field hashes in constructor order, multiplying the running hash by 31 before
      // adding each next one; int overflow wraps silently. Targets equal under equals always get
      // the same value.
      return ((((((kindHash * 31 + optionIdHash) * 31 + pluginIdHash) * 31 + lxKeyHash) * 31 + this.title.hashCode()) * 31 + this.subtitle.hashCode()) * 31 + this.coverUrl.hashCode()) * 31 + this.raw.hashCode();
   }

   @Override
   public final String toString() {
      // Null fields print as the text null.
      return "PluginDetailTarget(kind=" + this.kind + ", optionId=" + this.optionId + ", pluginId=" + this.pluginId + ", lxKey=" + this.lxKey + ", title=" + this.title + ", subtitle=" + this.subtitle + ", coverUrl=" + this.coverUrl + ", raw=" + this.raw + ")";
   }
}
