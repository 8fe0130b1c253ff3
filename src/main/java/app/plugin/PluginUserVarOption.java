/*
 * Gson model for one selectable value of a plugin user variable, read from the label and value
 * JSON keys.
 */
package app.plugin;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PluginUserVarOption {
   @SerializedName("label")
   private final String label;
   @SerializedName("value")
   private final String value;

   /**
    * With a no-arg constructor Gson calls it, so a key missing from the JSON leaves that field as
    * an empty string, not null.
    */
   public PluginUserVarOption() {
      this("", "");
   }

   public PluginUserVarOption(String label, String value) {
      this.label = label;
      this.value = value;
   }

   public final String getLabel() {
      return this.label;
   }

   public final String getValue() {
      return this.value;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (!(other instanceof PluginUserVarOption)) {
            return false;
         } else {
            PluginUserVarOption that = (PluginUserVarOption)other;
            if (!Intrinsics.areEqual(this.label, that.label)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.value, that.value);
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      // equals tolerates null fields, but this dereferences both, so hashing needs a non-null
      // label and value.
      return this.label.hashCode() * 31 + this.value.hashCode();
   }

   @Override
   public final String toString() {
      return "PluginUserVarOption(label=" + this.label + ", value=" + this.value + ")";
   }
}
