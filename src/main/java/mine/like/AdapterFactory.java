package mine.like;

import binding.ListAdapter;

import vb.a_2;

/**
 * Supplier for the fragment's lazy adapter. Each call builds a new ListAdapter.
 */
public final class AdapterFactory implements a_2 {
    @Override
    public final Object a() {
        return new ListAdapter<>();
    }
}
