package app.home;

public final class PositionChangeAction implements vb.p_2 {
    public final HomeFragment fragment;

    public PositionChangeAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object j(Object arg1, Object arg2) {
        // Only the index argument is used; it must be a non-null Integer or unboxing throws.
        int index = (Integer) arg2;
        HomeFragment fragment = this.fragment;
        // The fragment's current queue is read at call time.
        fragment.playSongAt(index, fragment.queue);
        return hb.t_2.a;
    }
}
