/*
 * Empty content: apart from a getClass null check on the scope, it ignores its arguments and
 * returns hb.t_2.a.
 */
package app.widget;

import h2.d0_2;

import java.io.Serializable;

public final class EmptySlotContentC implements vb.q_2 {
    @Override
    public final Object h(Object obj, Object obj2, Serializable obj3) {
        d0_2 contentScope = (d0_2) obj;
        u.l_2 composer = (u.l_2) obj2;
        Integer changed = (Integer) obj3;
        contentScope.getClass();
        hb.t_2 unit;
        unit = hb.t_2.a;
        return unit;
    }
}
