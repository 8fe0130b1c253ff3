/*
 * Composable lambda that draws the disc background image at size 112, then the cover at size 74
 * with a modifier from b0_2.a(..., 100). The cover is the bitmap in coverState, or the default
 * cover drawable when that value is null.
 */
package app.widget;

import android.graphics.Bitmap;

import app.glance.widget.b0_2;

import h2.f0_2;

import u.t2_2;

import z1.e0_2;

public final class DiscCoverContent implements vb.p_2 {

    public final t2_2 coverState;

    public DiscCoverContent(t2_2 coverState) {
        this.coverState = coverState;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        u.l_2 composer = (u.l_2) obj;
        int intValue = ((Integer) obj2).intValue();
        hb.t_2 unit;
        // Same skip test as the other widget lambdas: with flag bits 2 and composer.h() true, only
        // composer.k() runs.
        if ((intValue & 3) == 2 && composer.h()) {
            composer.k();
        } else {
            z1.s_2 sizeModifier = f0_2.d(112);
            z1.a_2 discImage = new z1.a_2(me.brinobex.music.R.drawable.bg_playing_disc_widget);
            String disc = "Disc";
            e0_2.a(discImage, disc, sizeModifier, 0, composer, 48, 24);

            z1.s_2 clipModifier = b0_2.a(f0_2.d(74), 100);

            z1.f0_2 coverSource;
            // coverState is read twice; getClass null-checks the second read before it is wrapped
            // in z1.d_2.
            if ((Bitmap) coverState.getValue() != null) {
                Bitmap bitmap = (Bitmap) coverState.getValue();
                bitmap.getClass();
                coverSource = new z1.d_2(bitmap);
            } else {
                coverSource = new z1.a_2(me.brinobex.music.R.drawable.bg_playing_default_cover);
            }

            String coverPlaceholder = "Cover";
            e0_2.a(coverSource, coverPlaceholder, clipModifier, 0, composer, 48, 24);
            unit = hb.t_2.a;
            return unit;

        }
        unit = hb.t_2.a;
        return unit;
    }
}
