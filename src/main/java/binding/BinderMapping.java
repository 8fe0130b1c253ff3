package binding;

public final class BinderMapping {
    public final ItemBinder<Object, Object> binder;
    public final wb.d_2 viewBindingClass;

    public BinderMapping(ItemBinder binder, wb.d_2 viewBindingClass) {
        // Unchecked cast; type arguments are not verified at runtime.
        this.binder = (ItemBinder<Object, Object>)binder;
        this.viewBindingClass = viewBindingClass;
    }
}
