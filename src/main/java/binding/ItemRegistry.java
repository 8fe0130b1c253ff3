/*
 * Holds two ArrayLists, each created only on the first getValue of its lazy.
 */
package binding;

public final class ItemRegistry {
    public final kotlin.Lazy items = kotlin.LazyKt.lazy(ListSupplierB.INSTANCE);
    public final kotlin.Lazy pendingItems = kotlin.LazyKt.lazy(ListSupplierA.INSTANCE);
}
