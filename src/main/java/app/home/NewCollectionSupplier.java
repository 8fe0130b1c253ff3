/*
 * Returns a new ListAdapter instance each time invoke runs.
 */
package app.home;

import binding.ListAdapter;

public final class NewCollectionSupplier implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return new ListAdapter<>();
    }
}
