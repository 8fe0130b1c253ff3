/*
 * A zero-argument function object whose invoke builds a new default Gson on each call; its shared
 * instance feeds the lazy holder in JsonHelper.
 */
package app.core;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonProvider extends Lambda implements Function0 {
   public static final GsonProvider instance = new GsonProvider(0);

   public GsonProvider(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke() {
      return new Gson();
   }
}
