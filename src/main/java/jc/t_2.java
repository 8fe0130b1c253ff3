/*
 * Holds the "NONE" and "PENDING" marker symbols; a(value) builds an s_2, using kc.q_2.a in place
 * of null.
 */
package jc;

import lc.c0_2;

public final class t_2 {
    public static final c0_2 a;
    public static final c0_2 b;

    static {
        a = new c0_2("NONE");
        b = new c0_2("PENDING");
    }

    public static final s_2 a(Object value) {
        return new s_2<>(value == null ? kc.q_2.a : value);
    }
}
