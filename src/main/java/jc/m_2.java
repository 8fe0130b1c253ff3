/*
 * Merges two sources, c and d, through transform e. Collecting builds a kc.l_2 over both flows,
 * with an n_2 wrapping the transform and the given collector. It then runs that kc.l_2 through
 * j.a_2.f inside a kc.n_2 scope that uses the caller's continuation and context.
 */
package jc;

public final class m_2 implements c_2 {
    public final c_2 c;
    public final c_2 d;
    public final nb.i_2 e;

    public m_2(c_2 first, c_2 second, vb.q_2 transform) {
        this.c = first;
        this.d = second;
        this.e = (nb.i_2) transform;
    }

    @Override
    public final Object a(d_2 collector, lb.e_2 continuation) {
        c_2[] flows = new c_2[]{this.c, this.d};
        n_2 transform = new n_2((vb.q_2) this.e, null);
        kc.l_2 combined = new kc.l_2(flows, transform, collector, null);
        kc.n_2 scope = new kc.n_2<>(continuation, continuation.getContext());
        Object result = j.a_2.f(scope, scope, combined);
        // Only the suspension marker is returned as-is; any finished result is replaced by
        // hb.t_2.a.
        mb.a_2 suspended = mb.a_2.COROUTINE_SUSPENDED;
        if (result != suspended) {
            result = hb.t_2.a;
        }
        if (result == suspended) {
            return result;
        }
        return hb.t_2.a;
    }
}
