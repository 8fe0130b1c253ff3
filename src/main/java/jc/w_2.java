package jc;

public final class w_2 implements d_2<Object> {
    /**
     * Ignores the value and completes immediately with unit, never suspending.
     */
    @Override
    public final Object i(Object value, lb.e_2<? super hb.t_2> continuation) {
        return hb.t_2.a;
    }
}
