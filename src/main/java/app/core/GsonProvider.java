package app.core;

import com.google.gson.Gson;

import wb.k_2;

public final class GsonProvider extends k_2 implements vb.a_2 {
   public static final GsonProvider instance = new GsonProvider(0);

   public GsonProvider(int arity) {
      super(arity);
   }

   /**
    * Builds a default Gson with no builder options set.
    */
   @Override
   public final Object a() {
      return new Gson();
   }
}
