/*
 * Zero-argument function whose singleton makes a fresh empty ArrayList on every invoke;
 * ItemRegistry uses it for items.
 */
package binding;

import java.util.ArrayList;

public final class ListSupplierB extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ListSupplierB INSTANCE = new ListSupplierB(0);

    public ListSupplierB(int i) {
        super(i);
    }

    @Override
    public final Object invoke() { return (Object)(new ArrayList()); }
}
