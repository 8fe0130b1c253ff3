package app.home;

import binding.ListAdapter;

public final class NewCollectionSupplierAlt implements vb.a_2 {
    @Override
    public final Object a() {
        // A fresh ListAdapter on every call; instances are never reused.
        return new ListAdapter<>();
    }
}
