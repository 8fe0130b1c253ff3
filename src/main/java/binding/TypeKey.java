package binding;

public final class TypeKey<T> {
    public final BinderMapping binder;
    public final wb.d_2 type;

    public TypeKey(wb.d_2 clazz, BinderMapping binder) {
        this.type = clazz;
        this.binder = binder;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hash use only type, so keys with different binders but the same type are
        // equal.
        if (!(other instanceof TypeKey)) {
            return false;
        }
        wb.d_2 cls = ((TypeKey)other).type;
        wb.d_2 cls2 = this.type;
        return cls2.equals(cls);
    }

    @Override
    public final int hashCode() { return type.hashCode(); }
}
