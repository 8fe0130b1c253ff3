package app.home;

import binding.ListAdapter;

/**
 * Each call builds a new ListAdapter, so no two callers share one.
 */
public final class NewCollectionSupplier implements vb.a_2 {
    @Override
    public final Object a() {
        return new ListAdapter<>();
    }
}
