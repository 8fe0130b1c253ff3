/*
 * Base class for binders that fill a view binding of type VB from an item of type T at a list
 * position, with the binding's Kotlin class held in a public mutable field.
 */
package binding;


public abstract class ItemBinder<VB extends androidx.viewbinding.ViewBinding, T> {
    public kotlin.reflect.KClass viewBindingClazz;

    public abstract void bind(VB binding, T item, int position);

    /**
     * Returns viewBindingClazz, or throws IllegalStateException with the guidance message if it
     * was never set.
     */
    public kotlin.reflect.KClass<?> getViewBindingClazz2() {
        kotlin.reflect.KClass clazz = viewBindingClazz;
        if (clazz == null) {
            ImageUtils.throwIllegalState("", "",
                    "viewBindingClazz can not be null!\n"
                            + "If you use 'RTypeMapper', place override 'getViewBindingClazz()' method "
                            + "from 'RItemBinder', and provide ViewBinding class");
            return null;
        }
        return clazz;
    }
}
