/*
 * Slot for one owner. a claims it by storing t_2.a when it is empty and returns false if it is
 * already set. b clears it and returns kc.c_2.a.
 */
package jc;

import java.util.concurrent.atomic.AtomicReference;

public final class u_2 extends kc.d_2<s_2<?>> {
    public final AtomicReference<Object> a = new AtomicReference<>(null);

    @Override
    public final boolean a(kc.b_2 owner) {
        if (this.a.get() != null) {
            return false;
        }
        this.a.set(t_2.a);
        return true;
    }

    @Override
    public final lb.e_2[] b(kc.b_2 owner) {
        this.a.set(null);
        return kc.c_2.a;
    }
}
