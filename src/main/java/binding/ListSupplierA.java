/*
 * Zero-argument function whose singleton makes a fresh empty ArrayList on every invoke;
 * ItemRegistry uses it for pendingItems.
 */
package binding;

import java.util.ArrayList;

public final class ListSupplierA extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ListSupplierA INSTANCE = new ListSupplierA(0);

    public ListSupplierA(int i) {
        super(i);
    }

    @Override
    public final Object invoke() { return (Object)(new ArrayList()); }
}
