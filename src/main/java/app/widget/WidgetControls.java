/*
 * Builds the widget's row content as a three-argument composable callback. It first emits a box
 * from the 118 value, a translucent white colour resource and the value 100, containing BoxContent
 * over the first state. It then emits a column with the same 118 value and 16/0 padding,
 * containing ColumnContent over the context and the second state. Only the second argument, the
 * composer, is used.
 */
package app.widget;

import android.content.Context;

import app.glance.widget.b0_2;

import h2.f0_2;
import h2.g0_2;
import h2.w_2;

import java.io.Serializable;

import u.t2_2;

/**
 * 小部件的行内容
 */
public final class WidgetControls implements vb.q_2 {
    /**
     * WidgetContent passes its title state here, despite the name, and it flows only into
     * BoxContent.
     */
    public final t2_2 playingState;
    public final Context context;
    /**
     * Receives WidgetContent's artist state and flows, with the context, into ColumnContent.
     */
    public final t2_2 controlState;

    public WidgetControls(t2_2 playingState, Context context, t2_2 controlState) {
        this.playingState = playingState;
        this.context = context;
        this.controlState = controlState;
    }

    @Override
    public final Object h(Object scope, Object p1, Serializable p2) {
        u.l_2 composer = (u.l_2) p1;
        // Shared by the box and the column, so changing it changes both.
        float size = 118;
        z1.s_2 sizeModifier = f0_2.d(size);
        m2.d_2 backgroundColor = new m2.d_2(me.brinobex.music.R.color.translucent_white_p10);
        z1.s_2 boxModifier = b0_2.a(sizeModifier.b(new z1.c_2.a_2(backgroundColor)), 100);
        b0.a_2 boxContent = b0.b_2.b(53079016, new BoxContent(playingState), composer);
        h2.f_2.a(boxModifier, h2.a_2.f, boxContent, composer, 384);
        z1.s_2 columnModifier = f0_2.c(new g0_2(m2.b_2.c_2.a), size);
        float horizontal = 16;
        float vertical = 0;
        h2.l_2.a(columnModifier.b(new w_2(h2.v_2.b(horizontal), h2.v_2.b(vertical), h2.v_2.b(horizontal), h2.v_2.b(vertical), 9)),
                b0.b_2.b(379390672, new ColumnContent(context, controlState), composer), composer, 3072);
        return hb.t_2.a;
    }
}
