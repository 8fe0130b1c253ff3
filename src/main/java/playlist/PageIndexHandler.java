/*
 * Callback that passes the received value to the view model's selectPage; the value must be a
 * non-null Integer, or the cast or unboxing fails.
 */
package playlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PageIndexHandler implements Function1 {
    public final HomeFragment fragment;

    public PageIndexHandler(HomeFragment homeFragment) {
        super();
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        fragment.getViewModel().selectPage((Integer) obj);
        return Unit.INSTANCE;
    }
}
