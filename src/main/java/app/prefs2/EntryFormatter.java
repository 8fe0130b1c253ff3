/*
 * A one-argument function object that renders a preferences map entry as an indented "name =
 * value" line for MutablePreferences.toString.
 */
package app.prefs2;

import androidx.annotation.NonNull;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EntryFormatter extends Lambda implements Function1 {
   @NonNull
   public static final EntryFormatter instance = new EntryFormatter(1);

   public EntryFormatter(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object value) {
      Map.Entry entry = (Map.Entry) value;
      entry.getClass();
      // The key is cast to PreferencesKey and its name is used, so name theme with value dark
      // prints "  theme = dark".
      return "  " + ((Preferences.PreferencesKey)entry.getKey()).name + " = " + entry.getValue();
   }
}
