/*
 * Composable lambda for the widget body: unless skipped, it emits one container with a modifier
 * built from f0_2.c(..., 166) and b0_2.a(..., 20). Its content is WidgetContent, given the context
 * and the three states.
 */
package app.widget;

import android.content.Context;

import app.glance.widget.b0_2;

import h2.f0_2;
import h2.g0_2;

import u.a1_2;
import u.t2_2;

public final class WidgetBodyContent implements vb.p_2 {
    public final Context context;

    public final t2_2 primaryColor;

    public final t2_2 secondaryColor;

    public final t2_2 tertiaryColor;

    /**
     * Arguments are stored by position, not by name. WidgetRootContent passes the artistFlow
     * state, then the titleFlow state, then the j.a_2.c state, so primaryColor holds the artist
     * state, secondaryColor the title state and tertiaryColor the third.
     */
    public WidgetBodyContent(Context context, a1_2 coverState, a1_2 currentTrackState, a1_2 playbackState) {
        this.context = context;
        this.primaryColor = coverState;
        this.secondaryColor = currentTrackState;
        this.tertiaryColor = playbackState;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        u.l_2 composer = (u.l_2) obj;
        Integer intValue = ((Integer) obj2).intValue();
        hb.t_2 unit;
        // Flag bits equal to 2 with composer.h() true mean only composer.k() runs and no container
        // is emitted.
        if ((intValue & 3) == 2 && composer.h()) {
            composer.k();
        } else {
            h2.f_2.a(
                    b0_2.a(f0_2.c(new g0_2(m2.b_2.c_2.a), 166), 20),
                    h2.a_2.d,
                    b0.b_2.b(
                            1248092266,
                            new WidgetContent(context, primaryColor, secondaryColor, tertiaryColor),
                            composer
                    ),
                    composer,
                    384
            );
        }
        unit = hb.t_2.a;
        return unit;
    }
}
