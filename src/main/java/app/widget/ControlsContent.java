/*
 * Composable lambda that emits one container whose content is ControlButtonsContent, passing on
 * the shared playbackState.
 */
package app.widget;

import h2.c0_2;
import h2.g0_2;

import u.t2_2;

public final class ControlsContent implements vb.p_2 {

    public final t2_2 playbackState;

    public ControlsContent(t2_2 playbackState) {
        this.playbackState = playbackState;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        u.l_2 composer = (u.l_2) obj;
        int intValue = ((Integer) obj2).intValue();
        hb.t_2 unit;
        // When the low two flag bits equal 2 and composer.h() returns true, only composer.k() runs
        // and nothing is emitted.
        if ((intValue & 3) == 2 && composer.h()) {
            composer.k();
        } else {
            g0_2 solidRipple = new g0_2(m2.b_2.c_2.a);
            // b0.b_2.b wraps ControlButtonsContent with the fixed number -305223786 and the
            // current composer.
            c0_2.a(
                    solidRipple,
                    1,
                    b0.b_2.b(
                            -305223786,
                            new ControlButtonsContent(playbackState),
                            composer
                    ),
                    composer,
                    3072,
                    2);
        }
        unit = hb.t_2.a;
        return unit;
    }
}
