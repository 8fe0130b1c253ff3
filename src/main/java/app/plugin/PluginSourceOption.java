/*
 * Turns an installed PluginSource into selectable source entries. Each entry carries an id, a
 * display name, a format, the owning plugin's id and, for "lx" plugins, a platform key.
 * OptionFactory.buildOptions normalizes and filters the plugin's platforms through MusicSources.
 * It then orders them by SourceSwitchSettings' platform order before building the entries.
 */
package app.plugin;

import app.settings.SourceSwitchSettings;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PluginSourceOption {
   public final String format;
   public final String id;
   /**
    * This is null for "musicfree" options and holds a platform key for "lx" options.
    */
   public final String lxKey;
   public final String name;
   public final String pluginId;

   public PluginSourceOption(String id, String name, String format, String pluginId, String lxKey) {
      this.id = id;
      this.name = name;
      this.format = format;
      this.pluginId = pluginId;
      this.lxKey = lxKey;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PluginSourceOption)) {
         return false;
      } else {
         PluginSourceOption option = (PluginSourceOption)other;
         if (!Intrinsics.areEqual(this.id, option.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, option.name)) {
            return false;
         } else if (!this.format.equals(option.format)) {
            return false;
         } else if (!Intrinsics.areEqual(this.pluginId, option.pluginId)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.lxKey, option.lxKey);
         }
      }
   }

   @Override
   public int hashCode() {
      // Only lxKey is hashed null-safely, as 0 when it is null. id, name, format and pluginId must
      // be non-null.
      return (((this.id.hashCode() * 31 + this.name.hashCode()) * 31 + this.format.hashCode()) * 31 + this.pluginId.hashCode()) * 31
         + (this.lxKey == null ? 0 : this.lxKey.hashCode());
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("PluginSourceOption(id=");
      builder.append(this.id);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", format=");
      builder.append(this.format);
      builder.append(", pluginId=");
      builder.append(this.pluginId);
      builder.append(", lxKey=");
      builder.append(this.lxKey);
      builder.append(')');
      return builder.toString();
   }

   public static final class OptionFactory {
      // An "lx" plugin yields one option per supported platform, in the user's platform order;
      // any other plugin yields a single "musicfree" option.
      public static List<PluginSourceOption> buildOptions(PluginSource source) {
         if (Intrinsics.areEqual(source.getFormat(), "lx")) {
            Iterable platforms = source.getPlatforms();
            // collectionSizeOrDefault uses the real size when platforms is a Collection and 10
            // otherwise. The value only sets the initial capacity.
            ArrayList normalized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(platforms, 10));
            for (String platform : (Iterable<String>)platforms) {
               // At this point the list keeps the plugin's order and any duplicates.
               normalized.add(MusicSources.normalizeSource(platform));
            }

            ArrayList supported = new ArrayList<>();
            for (Object platform : normalized) {
               if (MusicSources.isSupportedSource((String)platform)) {
                  supported.add(platform);
               }
            }

            // Duplicates are removed here. The set's iteration order does not matter, because the
            // order is rebuilt from platformOrder below.
            List distinct = CollectionsKt.toList(CollectionsKt.toMutableSet(supported));
            // The result follows the settings order. A supported platform that platformOrder does
            // not list is dropped.
            ArrayList platformOrder = SourceSwitchSettings.INSTANCE.getPlatformOrder();
            ArrayList available = new ArrayList<>();
            for (Object platform : platformOrder) {
               if (distinct.contains((String)platform)) {
                  available.add(platform);
               }
            }

            // With exactly one platform, the option reuses the plugin's own id and name and stores
            // that platform as lxKey. Example: ["a", "a"] normalizing to one supported key k gives
            // available [k] and a single option with id equal to the plugin id.
            if (available.size() == 1) {
               return CollectionsKt.listOf(new PluginSourceOption(source.getId(), source.getName(), "lx", source.getId(), (String)CollectionsKt.first(available)));
            }

            // If no platform survives the filters, the plugin offers no option at all.
            if (available.isEmpty()) {
               return CollectionsKt.emptyList();
            }

            ArrayList options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(available, 10));
            for (Object platform : available) {
               String key = (String)platform;
               // Example: plugin id "p1" with key "k" gives option id "p1__k", named by
               // MusicSources.displayName("k").
               options.add(new PluginSourceOption(source.getId() + "__" + key, MusicSources.displayName(key), "lx", source.getId(), key));
            }

            return options;
         }

         // Any format other than "lx", including an empty one, gets a "musicfree" option with a
         // null lxKey, and its platforms are ignored.
         return CollectionsKt.listOf(new PluginSourceOption(source.getId(), source.getName(), "musicfree", source.getId(), null));
      }
   }
}
