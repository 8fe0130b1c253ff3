/*
 * Adapts a p_2 store to the h_2 interface for Preferences. a returns the store's e field. b wraps
 * the given transform in an UpdateDataJob with a null second argument and passes it, with the
 * continuation, to the store's b.
 */
package app.prefs2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import datastore.h_2;
import datastore.p_2;

public final class PreferencesStoreAdapter implements h_2<Preferences> {
   @NonNull
   public final p_2 store;

   public PreferencesStoreAdapter(@NonNull p_2 store) {
      this.store = store;
   }

   @Override
   public final jc.c_2<Preferences> a() {
      return this.store.e;
   }

   @Override
   @Nullable
   public final Object b(@NonNull vb.p_2 transform, @NonNull nb.c_2 continuation) {
      UpdateDataJob job = new UpdateDataJob(transform, null);
      return this.store.b(job, continuation);
   }
}
