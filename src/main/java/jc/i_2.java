package jc;

/**
 * Stores each received value in the shared ref, then always throws.
 */
public final class i_2 implements d_2<Object> {
    public final wb.t_2 c;

    public i_2(wb.t_2 resultRef) {
        this.c = resultRef;
    }

    @Override
    public final Object i(Object value, lb.e_2<? super hb.t_2> continuation) {
        // The value is stored before the throw, so it is kept even though i() never returns.
        this.c.c = value;
        throw new kc.a_2(this);
    }
}
