package jc;

@nb.e_2(c = "kotlinx.coroutines.flow.FlowKt__ReduceKt",
        f = "Reduce.kt",
        l = {179},
        m = "first")
public final class k_2<T> extends nb.c_2 {
    // Frame for first; the ref and collector fields survive its single suspension point.
    public wb.t_2 f;
    public i_2 g;
    public Object h;
    public int i;

    public k_2(lb.e_2 completion) {
        super(completion);
    }

    @Override
    public final Object r(Object result) {
        this.h = result;
        // the sign bit marks a resumed call
        this.i |= 0x80000000;
        // Re-enters first with this frame after resuming.
        return c8.a_2.c(null, this);
    }
}
