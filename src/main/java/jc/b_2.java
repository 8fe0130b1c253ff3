/*
 * Wraps an UpdateContentContinuation f as the block of a kc.g_2 built with the given context,
 * capacity and overflow setting.
 */
package jc;

import app.glance.widget.UpdateContentContinuation;

public final class b_2<T> extends kc.g_2<T> {
    public final UpdateContentContinuation f;

    public b_2(UpdateContentContinuation block, lb.h_2 context, int capacity, ic.a_2 bufferOverflow) {
        super(context, capacity, bufferOverflow);
        this.f = block;
    }

    @Override
    public final Object b(ic.q_2 scope, kc.f_2 continuation) {
        // The suspension marker from f.j is passed through unchanged; any other result becomes
        // hb.t_2.a.
        Object result = this.f.j(scope, continuation);
        return result == mb.a_2.COROUTINE_SUSPENDED ? result : hb.t_2.a;
    }

    @Override
    public final String toString() {
        // The text names the block first, then appends the inherited text.
        return "block[" + this.f + "] -> " + super.toString();
    }
}
