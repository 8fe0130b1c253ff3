package app.home;

import androidx.lifecycle.c1_2;

public final class StoreOwnerProvider extends wb.k_2 implements vb.a_2 {
    public final ParentFragmentProvider parentProvider;

    public StoreOwnerProvider(ParentFragmentProvider parentProvider) {
        super(0);
        this.parentProvider = parentProvider;
    }

    @Override
    public final Object a() {
        // This cast fails at run time unless the fragment implements c1_2.
        return (c1_2) this.parentProvider.a();
    }
}
