/*
 * Builds the widget body as a two-argument composable callback. It emits an image first, then a
 * row, then a logo image. The first image shows the album-art Bitmap when the state holds one and
 * a default drawable otherwise. The row's modifier chain carries a colour, and an action made from
 * an Intent from the context with an empty parameter set. Its content is a WidgetControls built
 * from the title state, the context and the artist state.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import h2.c0_2;
import h2.f0_2;
import h2.w_2;

import java.util.Arrays;

import u.t2_2;

import z1.e0_2;

/**
 * 小部件内容
 */
public final class WidgetContent implements vb.p_2 {
    public final Context context;
    public final t2_2 albumArt;
    public final t2_2 titleState;
    public final t2_2 artistState;

    public WidgetContent(Context context, t2_2 state, t2_2 state2, t2_2 state3) {
        this.context = context;
        this.albumArt = state;
        this.titleState = state2;
        this.artistState = state3;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        u.l_2 composer = (u.l_2) obj;
        // The body is skipped, and composer.k() runs instead, only when the low two bits of the
        // second argument equal 2 and composer.h() is true. For example, 6 has low bits 2 and can
        // skip, while 7 has low bits 3 and always draws.
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.h()) {
            composer.k();
        } else {
            z1.s_2.a_2 modifier = z1.s_2.a_2.a;
            z1.s_2 imageModifier = f0_2.a(modifier);
            t2_2 bitmapState = this.albumArt;
            z1.f0_2 imageProvider;
            // Album art when available, otherwise the default background
            if ((Bitmap) bitmapState.getValue() != null) {
                // The state is read again here instead of reusing the value just checked.
                Bitmap bitmapValue = (Bitmap) bitmapState.getValue();
                imageProvider = new z1.d_2(bitmapValue);
            } else {
                imageProvider = new z1.a_2(me.brinobex.music.R.drawable.bg_playing_default);
            }
            e0_2.a(imageProvider, "bg", imageModifier, 0, composer, 48, 16);
            z1.s_2 rowModifier = f0_2.a(modifier);
            // One zero variable fills the second and fourth padding slots, between the 20 and 24
            // values.
            float paddingInt = 0;
            z1.s_2 paddedModifier = rowModifier.b(new w_2(
                    h2.v_2.b(20), h2.v_2.b(paddingInt), h2.v_2.b(24), h2.v_2.b(paddingInt), 9
            ));
            int colorResId = e0.a_2.a;
            m2.c_2 backgroundColor = new m2.c_2((long) 2131100738 << 32);
            z1.s_2 backgroundModifier = paddedModifier.b(new z1.c_2.a_2(backgroundColor));
            Context context = this.context;
            Intent intent = f4.f_2.c(context);
            a2.f_2 parameters = a2.d_2.a(Arrays.copyOf(new a2.c_2.b_2[0], 0));
            c2.p_2 startAction = new c2.p_2(intent, parameters);
            z1.s_2 nameModifier = backgroundModifier.b(new a2.b_2(startAction));
            // WidgetControls takes the title state as its first argument and the artist state as
            // its third. Inside it, playingState therefore holds the title and controlState holds
            // the artist.
            c0_2.a(nameModifier, 1, b0.b_2.b(994530694, new WidgetControls(this.titleState, context, this.artistState), composer), composer, 3072, 2);
            z1.s_2 logoSize = f0_2.d(40);
            h2.u_2 paddingWidgetTop = h2.v_2.b(10);
            z1.s_2 logoModifier = logoSize.b(new w_2(
                    paddingWidgetTop, paddingWidgetTop, paddingWidgetTop, paddingWidgetTop, 9
            ));
            // The logo is emitted last, after the row, with a 40 size value and 10 on all four
            // padding slots.
            e0_2.a(new z1.a_2(me.brinobex.music.R.drawable.ic_launcher_round), "Logo", logoModifier, 0, composer, 48, 24);
        }
        return hb.t_2.a;
    }
}
