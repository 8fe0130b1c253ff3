/*
 * Finds the LifecycleOwner behind a Context by unwrapping base contexts recursively, returning
 * null for a null context or when the chain ends without one.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOwnerLookup {
   // Walks down the ContextWrapper chain until a matching context is found.
   public static final LifecycleOwner findLifecycleOwner(Context context) {
      if (context instanceof LifecycleOwner) {
         return (LifecycleOwner) context;
      } else {
         if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext != null) {
               return findLifecycleOwner(baseContext);
            }
         }

         return null;
      }
   }
}
