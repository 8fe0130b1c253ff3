/*
 * Describes one setting a plugin asks the user for: a key, a title, a type, a default value, a
 * list of PluginUserVarOption choices and a required flag. Gson maps it through the
 * @SerializedName keys. The class offers only getters, so nothing shown changes a field after
 * construction.
 */
package app.plugin;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PluginUserVar {
   @SerializedName("defaultValue")
   private final String defaultValue;
   @SerializedName("key")
   private final String key;
   @SerializedName("options")
   private final List<PluginUserVarOption> options;
   @SerializedName("required")
   private final boolean required;
   @SerializedName("title")
   private final String title;
   @SerializedName("type")
   private final String type;

   public PluginUserVar() {
      // Defaults: empty key, title and default value, type "text", not required, and options set
      // to CollectionsKt.emptyList().
      this("", "", "text", "", CollectionsKt.emptyList(), false);
   }

   /**
    * The options list is stored by reference without copying.
    */
   public PluginUserVar(String key, String title, String type, String defaultValue, List<PluginUserVarOption> options, boolean required) {
      this.key = key;
      this.title = title;
      this.type = type;
      this.defaultValue = defaultValue;
      this.options = options;
      this.required = required;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PluginUserVar)) {
         return false;
      } else {
         PluginUserVar variable = (PluginUserVar)other;
         // Fields are compared in the order key, title, type, defaultValue, options, required, and
         // the method returns at the first mismatch.
         if (!Intrinsics.areEqual(this.key, variable.key)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, variable.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.type, variable.type)) {
            return false;
         } else if (!Intrinsics.areEqual(this.defaultValue, variable.defaultValue)) {
            return false;
         } else if (!Intrinsics.areEqual(this.options, variable.options)) {
            return false;
         } else {
            return this.required == variable.required;
         }
      }
   }

   public final String getDefaultValue() {
      return this.defaultValue;
   }

   public final String getKey() {
      return this.key;
   }

   public final List<PluginUserVarOption> getOptions() {
      return this.options;
   }

   /**
    * getRequired and isRequired both return the same field.
    */
   public final boolean getRequired() {
      return this.required;
   }

   public final boolean isRequired() {
      return this.required;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getType() {
      return this.type;
   }

   @Override
   public int hashCode() {
      // Folds key, title, type, defaultValue and options as h * 31 + next, then adds 1231 or 1237
      // for required. The five object fields must be non-null.
      return (
            (
                     ((this.key.hashCode() * 31 + this.title.hashCode()) * 31 + this.type.hashCode()) * 31
                        + this.defaultValue.hashCode()
                  )
                  * 31
               + this.options.hashCode()
         )
         * 31
      + (this.required ? 1231 : 1237);
   }

   @Override
   public String toString() {
      return "PluginUserVar(key="
         + this.key
         + ", title="
         + this.title
         + ", type="
         + this.type
         + ", defaultValue="
         + this.defaultValue
         + ", options="
         + this.options
         + ", required="
         + this.required
         + ")";
   }
}
