/*
 * Key compared and hashed by its Kotlin class alone; the attached binder mapping plays no part in
 * equality.
 */
package binding;

public final class TypeKey<T> {
    public final BinderMapping binder;
    public final kotlin.reflect.KClass type;

    public TypeKey(kotlin.reflect.KClass clazz, BinderMapping binder) {
        this.type = clazz;
        this.binder = binder;
    }

    /**
     * Two keys with the same type but different binders are equal, so a hashed collection keeps at
     * most one key per type; a null type here throws.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TypeKey)) {
            return false;
        }
        kotlin.reflect.KClass cls = ((TypeKey)other).type;
        kotlin.reflect.KClass cls2 = this.type;
        return cls2.equals(cls);
    }

    @Override
    public final int hashCode() { return type.hashCode(); }
}
