package app.home;

import androidx.lifecycle.c1_2;

public final class ViewModelStoreProvider extends wb.k_2 implements vb.a_2 {
    public final Object owner;

    public ViewModelStoreProvider(hb.e_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object a() {
        // The store is read from the shared owner each time a() runs.
        return ((c1_2) ((hb.e_2) this.owner).getValue()).n();
    }
}
