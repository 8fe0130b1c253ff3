/*
 * Holds preference values in an insertion-ordered map keyed by PreferencesKey, with an atomic
 * frozen flag that blocks writes once set. Reads go straight to the map. Writes check the flag,
 * remove the key for a null value, store an unmodifiable copy of any Set, and store other values
 * as given. Equality and hashing depend only on the map contents, so a frozen instance and a
 * mutable one with the same entries are equal.
 */
package app.prefs2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.collections.CollectionsKt;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class MutablePreferences extends Preferences {
   @NonNull
   public final LinkedHashMap preferences;
   @NonNull
   public final AtomicBoolean frozen;

   /**
    * Mask 3 has bit value 2 set, so the no-argument constructor produces a frozen instance.
    */
   public MutablePreferences() {
      this(3, false);
   }

   /**
    * The given map is stored directly, not copied, so later changes made through that map show up
    * here.
    */
   public MutablePreferences(@NonNull LinkedHashMap preferences, boolean frozen) {
      this.preferences = preferences;
      this.frozen = new AtomicBoolean(frozen);
   }

   public MutablePreferences(int mask, boolean frozen) {
      // Bit value 2 in the mask forces frozen to true; otherwise the argument is used, so mask 1
      // with false gives a mutable instance.
      this(new LinkedHashMap(), (mask & 2) != 0 ? true : frozen);
   }

   @Override
   @NonNull
   public final Map<PreferencesKey<?>, Object> asMap() {
      // Returns a read-only view: callers see later writes but cannot change the map through it.
      Map map = Collections.unmodifiableMap((Map)this.preferences);
      map.getClass();
      return map;
   }

   @Override
   public final <T> T get(@NonNull PreferencesKey<T> key) {
      key.getClass();
      return (T) this.preferences.get(key);
   }

   public final <T> void set(@NonNull PreferencesKey<T> key, T value) {
      key.getClass();
      this.setUnchecked(key, value);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (other instanceof MutablePreferences) {
         LinkedHashMap otherPreferences = ((MutablePreferences)other).preferences;
         return Intrinsics.areEqual(this.preferences, otherPreferences);
      } else {
         return false;
      }
   }

   public final void setUnchecked(@NonNull PreferencesKey<?> key, @Nullable Object value) {
      key.getClass();
      LinkedHashMap map = this.preferences;
      if (this.frozen.get()) {
         throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
      } else {
         if (value == null) {
            if (this.frozen.get()) {
               throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
            } else {
               map.remove(key);
            }
         } else if (value instanceof Set) {
            // Copying before wrapping means later changes to the caller's set do not reach the
            // stored value, and the stored set itself cannot be altered.
            Set copy = CollectionsKt.toSet((Iterable)((Set)value));
            Set unmodifiable = Collections.unmodifiableSet((Set)copy);
            unmodifiable.getClass();
            map.put(key, unmodifiable);
         } else {
            map.put(key, value);
         }

      }
   }

   @Override
   public int hashCode() {
      return this.preferences.hashCode();
   }

   @Override
   @NonNull
   public String toString() {
      // Wraps the entries in "{\n" and "\n}" and separates them with ",\n". A limit of -1 means no
      // truncation, so "..." is never appended.
      return CollectionsKt.joinToString(
         (Iterable)this.preferences.entrySet(), ",\n", "{\n", "\n}", -1, "...", EntryFormatter.instance
      );
   }
}
