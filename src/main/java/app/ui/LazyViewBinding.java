package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import wb.k_2;

public final class LazyViewBinding<VB extends t5.a_2> implements hb.e_2 {
   public VB binding;
   public final wb.d_2 viewBindingClass;
   public final k_2 factory;
   
   public LazyViewBinding(wb.d_2 viewBindingClass, vb.a_2 factory) {
      this.viewBindingClass = viewBindingClass;
      this.factory = (k_2) factory;
   }
   
   // Inflates the binding through its static inflate(LayoutInflater, ViewGroup, boolean) on first access.
   @Override
   public final Object getValue() {
      try {
         t5.a_2 current = this.binding;
         if (current == null) {
            // The binding class must declare a static inflate(LayoutInflater, ViewGroup, boolean).
            // A null parent and false mean the view is not attached anywhere.
            Object inflated = ub.a_2.a(this.viewBindingClass).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                  .invoke(null, ((vb.a_2) this.factory).a(), null, Boolean.FALSE);
            current = (t5.a_2) inflated;
            // Caches the result, so later calls return it without calling the factory again.
            this.binding = (VB) current;
         }
         return current;
      } catch (Throwable throwable) {
         // Any reflection or inflate failure is rethrown as is, without being wrapped.
         throw sneakyThrow(throwable);
      }
   }
   
   /**
    * The unchecked cast lets checked exceptions escape without a throws clause. The return type
    * lets callers write "throw".
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
