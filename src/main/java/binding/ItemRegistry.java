package binding;

public final class ItemRegistry {
    /**
     * Each supplier yields a fresh ArrayList per call.
     */
    public final hb.n_2 items = new hb.n_2<>(ListSupplierB.INSTANCE);
    public final hb.n_2 pendingItems = new hb.n_2<>(ListSupplierA.INSTANCE);
}
