package app.plugin;

import java.util.List;

/**
 * Immutable description of one plugin variable. Equality and hashing cover all six fields.
 */
public final class PluginUserVar {
   @z8.b_2("defaultValue")
   private final String defaultValue;
   @z8.b_2("key")
   private final String key;
   @z8.b_2("options")
   private final List<PluginUserVarOption> options;
   @z8.b_2("required")
   private final boolean required;
   @z8.b_2("title")
   private final String title;
   @z8.b_2("type")
   private final String type;

   public PluginUserVar() {
      // Defaults: empty key, title and default value, type "text", not required, and options set
      // to ib.x_2.c.
      this("", "", "text", "", ib.x_2.c, false);
   }

   public PluginUserVar(String key, String title, String type, String defaultValue, List<PluginUserVarOption> options, boolean required) {
      this.key = key;
      this.title = title;
      this.type = type;
      this.defaultValue = defaultValue;
      // The options list is stored as given, not copied.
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
         if (!wb.j_2.a(this.key, variable.key)) {
            return false;
         } else if (!wb.j_2.a(this.title, variable.title)) {
            return false;
         } else if (!wb.j_2.a(this.type, variable.type)) {
            return false;
         } else if (!wb.j_2.a(this.defaultValue, variable.defaultValue)) {
            return false;
         } else if (!wb.j_2.a(this.options, variable.options)) {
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

   public final boolean getRequired() {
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
      // Every reference field, options included, must be non-null, or this throws
      // NullPointerException. The boolean uses Boolean.hashCode's 1231 and 1237.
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
