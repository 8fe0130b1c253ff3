/*
 * Marker supplier that throws IllegalStateException if it is ever asked for a value.
 */
package app.util;

import com.google.common.base.Supplier;

public final class UninitializedSupplier
implements Supplier {
    @Override
    public final Object get() {
        throw new IllegalStateException();
    }
}
