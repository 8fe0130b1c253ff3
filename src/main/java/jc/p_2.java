/*
 * Read-only view over an s_2: getValue reads c's value, and a forwards collection to c.
 */
package jc;

public final class p_2<T> implements r_2<T>, c_2 {
    public final s_2 c;

    public p_2(s_2 state) {
        this.c = state;
    }

    @Override
    public final T getValue() {
        return (T) this.c.getValue();
    }

    @Override
    public final Object a(d_2 collector, lb.e_2 continuation) {
        this.c.a(collector, continuation);
        // The suspension marker is returned whatever c.a returned.
        return mb.a_2.COROUTINE_SUSPENDED;
    }
}
