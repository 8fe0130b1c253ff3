package app.core;

import com.google.gson.e_2;

import wb.k_2;

public final class LenientGsonProvider extends k_2 implements vb.a_2 {
   public static final LenientGsonProvider instance = new LenientGsonProvider(0);

   public LenientGsonProvider(int arity) {
      super(arity);
   }

   @Override
   public final Object a() {
      e_2 builder = new e_2();
      // Only field k is set before building. Every other builder option keeps its default.
      builder.k = true;
      return builder.a();
   }
}
