package jc;

public final class v_2<T> implements d_2<T> {
    /**
     * Discards every value and returns at once without suspending.
     */
    @Override
    public final Object i(T value, lb.e_2<? super hb.t_2> continuation) {
        return hb.t_2.a;
    }
}
