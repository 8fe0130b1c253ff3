/*
 * Top-level widget composable. It collects LoadSongsContinuation's title and artist flows into
 * states and builds a third state from dataProvider.a() and playerState with j.a_2.c. It then
 * emits a container whose content is WidgetBodyContent, receiving those three states and the
 * context.
 */
package app.widget;

import android.content.Context;

import h2.f0_2;

import u.a1_2;

public final class WidgetRootContent implements vb.p_2 {

    public final n1.h_2 dataProvider;

    public final q1.e_2 playerState;

    public final Context context;

    public WidgetRootContent(n1.h_2 context1, q1.e_2 context2, Context context3) {
        this.dataProvider = context1;
        this.playerState = context2;
        this.context = context3;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        u.l_2 composer = (u.l_2) obj;
        Integer intValue = ((Integer) obj2).intValue();
        hb.t_2 unit;
        // With flag bits 2 and composer.h() true, only composer.k() runs and none of the states
        // are collected.
        if ((intValue & 3) == 2 && composer.h()) {
            composer.k();
        } else {

            a1_2 currentTrackCoverState = j.a_2.c(dataProvider.a(), playerState, null, composer, 2);
            // getClass on INSTANCE fails immediately if the singleton is null, before its flows
            // are read.
            LoadSongsContinuation.INSTANCE.getClass();
            a1_2 currentTrackTitleState = j.a_2.d(LoadSongsContinuation.titleFlow, composer);
            a1_2 currentTrackArtistState = j.a_2.d(LoadSongsContinuation.artistFlow, composer);
            // WidgetBodyContent gets artist, then title, then the j.a_2.c state; its parameters
            // match by position rather than by name.
            h2.f_2.a(
                    f0_2.a(z1.s_2.a_2.a),
                    h2.a_2.f,
                    b0.b_2.b(
                            1239097228,
                            new WidgetBodyContent(context, currentTrackArtistState, currentTrackTitleState, currentTrackCoverState),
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
