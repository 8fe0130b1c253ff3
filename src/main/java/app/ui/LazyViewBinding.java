/*
 * Lazily builds a ViewBinding by reflection: the first getValue gets a LayoutInflater from
 * factory, calls the binding class's static inflate, caches the result and returns it on every
 * later call. isInitialized reports whether the cache is filled.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class LazyViewBinding<VB extends ViewBinding> implements Lazy<VB> {
   public VB binding;
   public final KClass viewBindingClass;
   public final Function0 factory;
   
   public LazyViewBinding(KClass<VB> viewBindingClass, Function0 factory) {
      this.viewBindingClass = viewBindingClass;
      this.factory = factory;
   }
   
   // Inflates the binding through its static inflate(LayoutInflater, ViewGroup, boolean) on first access.
   @Override
   public final VB getValue() {
      try {
         VB current = this.binding;
         if (current == null) {
            // A null parent with false leaves the root view unattached.
            Object inflated = JvmClassMappingKt.getJavaClass(this.viewBindingClass).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                  .invoke(null, this.factory.invoke(), null, Boolean.FALSE);
            current = (VB) inflated;
            this.binding = current;
         }
         return current;
      } catch (Throwable throwable) {
         // The same Throwable is rethrown undeclared and unwrapped, reflection's own exceptions
         // included, and binding stays null, so the next call tries again.
         throw sneakyThrow(throwable);
      }
   }
   
   @Override
   public final boolean isInitialized() {
      return this.binding != null;
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
