/*
 * Holds fields f to j across a suspending call. r stores the incoming result in i, marks j as
 * resumed, and calls c8.a_2.d with two nulls and this object.
 */
package jc;

import j2.e0_2;

@nb.e_2(c = "kotlinx.coroutines.flow.FlowKt__ReduceKt",
        f = "Reduce.kt",
        l = {179},
        m = "first")
public final class l_2<T> extends nb.c_2 {
    public e0_2 f;
    public wb.t_2 g;
    public j_2 h;
    public Object i;
    public int j;

    public l_2(lb.e_2 completion) {
        super(completion);
    }

    @Override
    public final Object r(Object result) {
        this.i = result;
        // the sign bit marks a resumed call
        this.j |= 0x80000000;
        return c8.a_2.d(null, null, this);
    }
}
