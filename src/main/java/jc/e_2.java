/*
 * Holds fields f to k across a suspending call. r stores the incoming result in j, marks k as
 * resumed, and calls hb.a_2.b with null, null, false and this object.
 */
package jc;

@nb.e_2(c = "kotlinx.coroutines.flow.FlowKt__ChannelsKt",
        f = "Channels.kt",
        l = {32, 33},
        m = "emitAllImpl$FlowKt__ChannelsKt")
public final class e_2<T> extends nb.c_2 {
    public d_2 f;
    public ic.s_2 g;
    public ic.i_2 h;
    public boolean i;
    public Object j;
    public int k;

    public e_2(lb.e_2 completion) {
        super(completion);
    }

    @Override
    public final Object r(Object result) {
        this.j = result;
        // the sign bit marks a resumed call
        this.k |= 0x80000000;
        return hb.a_2.b(null, null, false, this);
    }
}
