package app.home;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.h_2;

public final class CreationExtrasProvider extends wb.k_2 implements vb.a_2 {
    public final Object owner;

    public CreationExtrasProvider(hb.e_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object a() {
        // Extras come from the defaults owner when the store owner is one. Otherwise the fixed
        // o2.a_2.a_3.b value is returned.
        h_2 defaultsOwner = null;
        c1_2 storeOwner = (c1_2) ((hb.e_2) this.owner).getValue();
        if (storeOwner instanceof h_2) {
            defaultsOwner = (h_2) storeOwner;
        }
        if (defaultsOwner != null) {
            return defaultsOwner.l();
        }
        return o2.a_2.a_3.b;
    }
}
