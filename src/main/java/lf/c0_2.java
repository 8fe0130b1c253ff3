/*
 * Each call to a() returns d.d.h() from the held holder.
 */
package lf;

public final class c0_2 extends wb.k_2 implements vb.a_2 {
    public final pf.c_2 d;

    public c0_2(pf.c_2 holder) {
        super(0);
        d = holder;
    }

    @Override
    public final Object a() {
        return d.d.h();
    }
}
