/*
 * A zero-argument function object that builds a Gson with complex map key serialization turned on.
 * Maps whose keys are objects are then written as arrays of key-value pairs rather than through
 * the key's toString.
 */
package app.core;

import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LenientGsonProvider extends Lambda implements Function0 {
   public static final LenientGsonProvider instance = new LenientGsonProvider(0);

   public LenientGsonProvider(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke() {
      GsonBuilder builder = new GsonBuilder();
      builder.enableComplexMapKeySerialization();
      return builder.create();
   }
}
