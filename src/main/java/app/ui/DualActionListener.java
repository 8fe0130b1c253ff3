/*
 * Dialog item handler that reads the item index from its second argument, which must be a Number,
 * and runs one of two stored no-argument actions; the dialog argument is ignored.
 */
package app.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class DualActionListener extends Lambda implements Function2 {
   public final kotlin.jvm.functions.Function0<Unit> firstAction;
   public final kotlin.jvm.functions.Function0<Unit> secondAction;
   
   public DualActionListener(kotlin.jvm.functions.Function0<Unit> firstAction, kotlin.jvm.functions.Function0<Unit> secondAction) {
      super(2);
      this.firstAction = firstAction;
      this.secondAction = secondAction;
   }
   
   // Button 0 runs the first action, any other button the second one.
   @Override
   public final Object invoke(Object dialog, Object which) {
      int index = ((Number) which).intValue();
      if (index == 0) {
         this.firstAction.invoke();
      } else {
         this.secondAction.invoke();
      }
      return Unit.INSTANCE;
   }
}
