/*
 * Function object that returns the result of n() on the lazy's value, cast to c1_2.
 */
package playlist;

import androidx.lifecycle.c1_2;

public final class ViewModelStoreSupplier extends wb.k_2 implements vb.a_2 {
    public final Object storeLazy;

    public ViewModelStoreSupplier(hb.e_2 lazy) {
        super(0);
        storeLazy = lazy;
    }

    @Override
    public final Object a(){ return ((c1_2)(((hb.e_2)storeLazy).getValue())).n(); }
}
