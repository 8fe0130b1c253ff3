package binding;

import java.util.ArrayList;

public final class ListSupplierB extends wb.k_2 implements vb.a_2 {
    /**
     * Single shared instance.
     */
    public static final ListSupplierB INSTANCE = new ListSupplierB(0);

    public ListSupplierB(int i) {
        super(i);
    }

    /**
     * A new ArrayList on every call, never shared between callers.
     */
    @Override
    public final Object a() { return (Object)(new ArrayList()); }
}
