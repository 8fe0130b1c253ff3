package app.ui;

import hb.t_2;

import vb.p_2;

import wb.k_2;

public final class DualActionListener extends k_2 implements p_2 {
   public final vb.a_2<t_2> firstAction;
   public final vb.a_2<t_2> secondAction;
   
   /**
    * firstAction runs for button index 0. ConfirmDialogs passes the positive action first, because
    * the positive text is its first button.
    */
   public DualActionListener(vb.a_2<t_2> firstAction, vb.a_2<t_2> secondAction) {
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      super(2);
   }
   
   // Button 0 runs the first action, any other button the second one.
   @Override
   public final Object j(Object dialog, Object which) {
      // Throws ClassCastException unless which is a Number.
      int index = ((Number) which).intValue();
      if (index == 0) {
         this.firstAction.a();
      } else {
         this.secondAction.a();
      }
      return t_2.a;
   }
}
