/*
 * Zero-argument function object whose result is derived from the value held by the lazy it was
 * given.
 */
package playlist;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.h_2;

public final class CreationExtrasSupplier extends wb.k_2 implements vb.a_2 {
    public final Object storeLazy;

    public CreationExtrasSupplier(hb.e_2 lazy) {
        super(0);
        storeLazy = lazy;
    }

    @Override
    public final Object a(){
        c1_2 storeOwner = (c1_2)(((hb.e_2)storeLazy).getValue());
        h_2 homeFragment = storeOwner instanceof h_2 ? (h_2)storeOwner : null;
        // The lazy's value is read as c1_2; if it is also an h_2, the result of its l() is
        // returned, otherwise the static o2.a_2.a_3.b.
        return homeFragment != null ?
                (Object)(homeFragment.l())
                : (Object)(o2.a_2.a_3.b);
    }
}
