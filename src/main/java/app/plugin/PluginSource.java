/*
 * Describes one installed plugin: its identity and metadata strings, its format, the platforms and
 * method names it exposes, an enabled flag, an install time and the user variables it declares.
 * Gson maps the fields by their @SerializedName keys. isUsable combines platforms, format and
 * supportsSearch to decide whether the source can be offered. The enabled state changes either in
 * place through setEnabled or by building a new object with copyWithEnabled.
 */
package app.plugin;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PluginSource {
   @SerializedName("availableMethods")
   private List<String> availableMethods;
   @SerializedName("author")
   private String author;
   @SerializedName("description")
   private String description;
   @SerializedName("enabled")
   private boolean enabled;
   /**
    * A value of "lx" lets isUsable skip the method check, and it makes OptionFactory split the
    * source into one option per platform.
    */
   @SerializedName("format")
   private final String format;
   @SerializedName("id")
   private final String id;
   @SerializedName("installedAt")
   private long installedAt;
   @SerializedName("name")
   private String name;
   /**
    * An empty list makes isUsable return false whatever the format is.
    */
   @SerializedName("platforms")
   private List<String> platforms;
   @SerializedName("sourceUrl")
   private String sourceUrl;
   @SerializedName("userVariables")
   private List<PluginUserVar> userVariables;
   @SerializedName("version")
   private String version;

   public PluginSource() {
      // 4095 sets the low twelve bits (1 through 2048), so every argument takes its default.
      // Strings become empty, format becomes "musicfree", the list fields take CollectionsKt.emptyList(),
      // installedAt becomes 0 and enabled is true.
      this(null, null, null, null, null, null, null, null, null, 0L, null, 4095);
   }

   /**
    * Stores every argument as given, lists by reference without copying. This is the only
    * constructor that takes enabled as an argument.
    */
   public PluginSource(String id, String name, String format, String version, String author, String description, String sourceUrl, List<String> platforms, List<String> availableMethods, boolean enabled, long installedAt, List<PluginUserVar> userVariables) {
      this.id = id;
      this.name = name;
      this.format = format;
      this.version = version;
      this.author = author;
      this.description = description;
      this.sourceUrl = sourceUrl;
      this.platforms = platforms;
      this.availableMethods = availableMethods;
      this.enabled = enabled;
      this.installedAt = installedAt;
      this.userVariables = userVariables;
   }

   // Default-arguments constructor: each set bit replaces the matching argument with its default; enabled is always true.
   public PluginSource(String id, String name, String format, String version, String author, String description, String sourceUrl, List platforms, List availableMethods, long installedAt, List userVariables, int defaults) {
      // Example: defaults = 4 | 128 = 132 keeps the other arguments but sets format to "musicfree"
      // and platforms to an empty list. Bit 512 is never tested, so enabled ignores the mask.
      this(
         (defaults & 1) != 0 ? "" : id,
         (defaults & 2) != 0 ? "" : name,
         (defaults & 4) != 0 ? "musicfree" : format,
         (defaults & 8) != 0 ? "" : version,
         (defaults & 16) != 0 ? "" : author,
         (defaults & 32) != 0 ? "" : description,
         (defaults & 64) != 0 ? "" : sourceUrl,
         (defaults & 128) != 0 ? CollectionsKt.emptyList() : platforms,
         (defaults & 256) != 0 ? CollectionsKt.emptyList() : availableMethods,
         true,
         (defaults & 1024) != 0 ? 0L : installedAt,
         (defaults & 2048) != 0 ? CollectionsKt.emptyList() : userVariables
      );
   }

   // Copy of the given source with only the enabled flag changed.
   public static PluginSource copyWithEnabled(PluginSource source, boolean enabled) {
      // The three lists are passed by reference, so the copy and the original share the same
      // platforms, availableMethods and userVariables lists.
      return new PluginSource(
         source.id,
         source.name,
         source.format,
         source.version,
         source.author,
         source.description,
         source.sourceUrl,
         source.platforms,
         source.availableMethods,
         enabled,
         source.installedAt,
         source.userVariables
      );
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PluginSource)) {
         return false;
      } else {
         PluginSource source = (PluginSource)other;
         // Equality covers all twelve fields, including enabled and installedAt, so two sources
         // with the same id but different enabled flags are not equal.
         if (!Intrinsics.areEqual(this.id, source.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, source.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.format, source.format)) {
            return false;
         } else if (!Intrinsics.areEqual(this.version, source.version)) {
            return false;
         } else if (!Intrinsics.areEqual(this.author, source.author)) {
            return false;
         } else if (!Intrinsics.areEqual(this.description, source.description)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sourceUrl, source.sourceUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.platforms, source.platforms)) {
            return false;
         } else if (!Intrinsics.areEqual(this.availableMethods, source.availableMethods)) {
            return false;
         } else if (this.enabled != source.enabled) {
            return false;
         } else if (this.installedAt != source.installedAt) {
            return false;
         } else {
            return Intrinsics.areEqual(this.userVariables, source.userVariables);
         }
      }
   }

   public final String getAuthor() {
      return this.author;
   }

   public final List<String> getAvailableMethods() {
      return this.availableMethods;
   }

   public final String getDescription() {
      return this.description;
   }

   public final String getFormat() {
      return this.format;
   }

   public final String getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final List<String> getPlatforms() {
      return this.platforms;
   }

   public final String getSourceUrl() {
      return this.sourceUrl;
   }

   public final List<PluginUserVar> getUserVariables() {
      return this.userVariables;
   }

   public final String getVersion() {
      return this.version;
   }

   @Override
   public int hashCode() {
      // Folds the fields as result * 31 + next in declaration order. enabled contributes 1231 or
      // 1237, and installedAt is reduced as (int)(v ^ v >>> 32), which is the same value
      // Long.hashCode gives. Every string and list field must be non-null here.
      int result = this.id.hashCode();
      result = result * 31 + this.name.hashCode();
      result = result * 31 + this.format.hashCode();
      result = result * 31 + this.version.hashCode();
      result = result * 31 + this.author.hashCode();
      result = result * 31 + this.description.hashCode();
      result = result * 31 + this.sourceUrl.hashCode();
      result = result * 31 + this.platforms.hashCode();
      result = result * 31 + this.availableMethods.hashCode();
      result = result * 31 + (this.enabled ? 1231 : 1237);
      result = result * 31 + (int)(this.installedAt ^ this.installedAt >>> 32);
      return result * 31 + this.userVariables.hashCode();
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final boolean isUsable() {
      boolean usable;
      // Example: format "lx" with one platform is usable even when availableMethods is empty.
      // Format "musicfree" with one platform but availableMethods ["play"] is not usable.
      if (!this.platforms.isEmpty() && (Intrinsics.areEqual(this.format, "lx") || this.supportsSearch())) {
         usable = true;
      } else {
         usable = false;
      }

      return usable;
   }

   /**
    * Changes this object in place. Because enabled is part of equals and hashCode, a source stored
    * in a hash-based collection will hash differently after this call.
    */
   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public final boolean supportsSearch() {
      boolean supported;
      // List.contains uses String.equals, so the match is exact and case-sensitive; "Search" would
      // not count.
      if (!this.availableMethods.contains("search") && !this.availableMethods.contains("call")) {
         supported = false;
      } else {
         supported = true;
      }

      return supported;
   }

   @Override
   public String toString() {
      return "PluginSource(id="
         + this.id
         + ", name="
         + this.name
         + ", format="
         + this.format
         + ", version="
         + this.version
         + ", author="
         + this.author
         + ", description="
         + this.description
         + ", sourceUrl="
         + this.sourceUrl
         + ", platforms="
         + this.platforms
         + ", availableMethods="
         + this.availableMethods
         + ", enabled="
         + this.enabled
         + ", installedAt="
         + this.installedAt
         + ", userVariables="
         + this.userVariables
         + ")";
   }
}
