/*
 * Do-nothing no-argument callback returning Unit; showConfirm passes its INSTANCE as the cancel
 * action.
 */
package app.ui;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda implements kotlin.jvm.functions.Function0 {
   public static final NoOpCallback INSTANCE = new NoOpCallback(0);
   
   public NoOpCallback(int arity) {
      super(arity);
   }
   
   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
