/*
 * Runs the widget's pause action: it calls a() on the shared player from
 * LoadSongsContinuation.INSTANCE when one is set. j creates a fresh instance through m, which
 * ignores its first argument, and then runs r.
 */
package app.widget;

import gc.e0_2;

import w4.x_2;

@nb.e_2(c = "me.brinobex.music.appwidget.PauseActionCallback$onAction$2", f = "ActionCallback.kt", l = {}, m = "invokeSuspend")
public final class PauseActionLambda extends nb.i_2 implements vb.p_2 {

    public PauseActionLambda(int arity, lb.e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object j(Object p1, Object p2) {
        return ((PauseActionLambda) (Object) m((e0_2) p1, (lb.e_2) p2)).r(hb.t_2.a);
    }

    @Override
    public final lb.e_2<hb.t_2> m(Object object, lb.e_2<?> completion) {
        return (lb.e_2<hb.t_2>) (lb.e_2) new PauseActionLambda(2, completion);
    }

    @Override
    public final Object r(Object object) {
        hb.l_2.b(object);
        // With no player set, nothing is called and r returns null rather than its usual result
        // value.
        x_2 player = LoadSongsContinuation.INSTANCE.getPlayer();
        if (player != null) {
            player.a();
            return hb.t_2.a;
        }
        return null;
    }
}
