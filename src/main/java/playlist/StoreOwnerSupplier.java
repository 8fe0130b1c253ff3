package playlist;

import androidx.lifecycle.c1_2;

public final class StoreOwnerSupplier extends wb.k_2 implements vb.a_2 {
    public final FragmentOwnerSupplier fragmentOwner;

    public StoreOwnerSupplier(FragmentOwnerSupplier fragment) {
        super(0);
        fragmentOwner = fragment;
    }

    /**
     * Fails with ClassCastException if the fragment is not a c1_2.
     */
    @Override
    public final Object a() { return (c1_2)this.fragmentOwner.a(); }
}
