/*
 * Shared no-argument function that does nothing and returns Unit, for places that need an action
 * but have none.
 */
package app.ui;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements kotlin.jvm.functions.Function0 {
   public static final NoOpAction INSTANCE = new NoOpAction(0);
   
   public NoOpAction(int arity) {
      super(arity);
   }
   
   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
