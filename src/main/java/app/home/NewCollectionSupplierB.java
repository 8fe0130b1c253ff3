package app.home;

import binding.ListAdapter;

public final class NewCollectionSupplierB implements vb.a_2 {
    @Override
    public final Object a() {
        // Returns a new ListAdapter on every call, never a shared one.
        return new ListAdapter<>();
    }
}
