package playlist;

import hb.t_2;

public final class PageIndexHandler implements vb.l_2 {
    public final HomeFragment fragment;

    public PageIndexHandler(HomeFragment homeFragment) {
        super();
        this.fragment = homeFragment;
    }

    @Override
    public final Object b(Object obj) {
        // Chip taps use the same selectPage call as page swipes.
        fragment.getViewModel().selectPage((Integer) obj);
        return t_2.a;
    }
}
