package binding;

import java.util.ArrayList;

public final class ListSupplierA extends wb.k_2 implements vb.a_2 {
    /**
     * Single shared instance.
     */
    public static final ListSupplierA INSTANCE = new ListSupplierA(0);

    public ListSupplierA(int i) {
        super(i);
    }

    /**
     * A new ArrayList on every call, never shared between callers.
     */
    @Override
    public final Object a() { return (Object)(new ArrayList()); }
}
