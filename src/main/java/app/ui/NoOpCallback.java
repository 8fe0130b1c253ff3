package app.ui;

import hb.t_2;

import wb.k_2;

public final class NoOpCallback extends k_2 implements vb.a_2 {
   /**
    * Shared zero-argument instance. Invoking it only returns t_2.a.
    */
   public static final NoOpCallback INSTANCE = new NoOpCallback(0);
   
   public NoOpCallback(int arity) {
      super(arity);
   }
   
   @Override
   public final Object a() {
      return t_2.a;
   }
}
