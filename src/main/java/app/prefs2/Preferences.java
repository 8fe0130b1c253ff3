/*
 * Defines a read-only view of typed preferences and the key type used to index them. toFrozen and
 * toMutable each copy the current map into a new MutablePreferences; the two copies differ only in
 * whether they accept writes. PreferencesKey compares and hashes by name alone, so two keys with
 * the same name address the same entry whatever their type parameter.
 */
package app.prefs2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Preferences {

   @NonNull
   public final MutablePreferences toFrozen() {
      Map map = this.asMap();
      // A fresh LinkedHashMap keeps entry order and detaches the copy, so writes to the result
      // never reach this object.
      LinkedHashMap copy = new LinkedHashMap(map);
      return new MutablePreferences(copy, true);
   }

   @NonNull
   public final MutablePreferences toMutable() {
      Map map = this.asMap();
      LinkedHashMap copy = new LinkedHashMap(map);
      return new MutablePreferences(copy, false);
   }

   @NonNull
   public abstract Map<PreferencesKey<?>, Object> asMap();

   @Nullable
   public abstract <T> T get(@NonNull PreferencesKey<T> key);

   public static final class PreferencesKey<T> {
      @NonNull
      public final String name;

      public PreferencesKey(@NonNull String name) {
         super();
         this.name = name;
      }

      @Override
      public boolean equals(@Nullable Object other) {
         if (other instanceof PreferencesKey) {
            String otherName = ((PreferencesKey)other).name;
            return this.name.equals(otherName);
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         return this.name.hashCode();
      }

      @Override
      @NonNull
      public String toString() {
         return this.name;
      }
   }

   public static final class TypeTag<T> {
   }
}
