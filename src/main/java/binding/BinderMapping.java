/*
 * Pairs an item binder with a Kotlin class, keeping the binder under an unchecked cast to
 * ItemBinder<ViewBinding, Object> so that binders of any type fit one field.
 */
package binding;

public final class BinderMapping {
    public final ItemBinder<androidx.viewbinding.ViewBinding, Object> binder;
    public final kotlin.reflect.KClass viewBindingClass;

    public BinderMapping(ItemBinder binder, kotlin.reflect.KClass viewBindingClass) {
        this.binder = (ItemBinder<androidx.viewbinding.ViewBinding, Object>)binder;
        this.viewBindingClass = viewBindingClass;
    }
}
