/*
 * Composable content for the track text column. It emits the title from the preferences in
 * playbackState in white at size 18, falling back to the no_playing_song string. Then an
 * empty-slot spacer built with the value 6, then the artist in grey_300 at size 14, or empty text.
 * Last comes a container holding ControlsContent, which shares the same playbackState.
 */
package app.widget;

import android.content.Context;

import com.google.gson.internal.x_2;

import h2.c0_2;
import h2.f0_2;

import java.io.Serializable;

import u.t2_2;

public final class TrackInfoContent implements vb.q_2 {
    public final Context context;

    public final t2_2 playbackState;

    public TrackInfoContent(Context context, t2_2 currentTrackState) {
        this.context = context;
        this.playbackState = currentTrackState;
    }

    @Override
    public final Object h(Object obj, Object obj2, Serializable obj3) {
        hb.t_2 unit;
        h2.m_2 contentScope = (h2.m_2) obj;
        u.l_2 composer2 = (u.l_2) obj2;
        Integer changed = (Integer) obj3;
        contentScope.getClass();
        // Reading TITLE_KEY gives null when no title is stored, which selects the string resource
        // below.
        String title = ((q1.e_2) playbackState.getValue()).b(AccountManager.TITLE_KEY);
        String name = title;
        if (name == null) {
            name = context.getString(me.brinobex.music.R.string.no_playing_song);
            // getClass null-checks the resource string before it is used as the title.
            name.getClass();
        }
        z1.s_2.a_2 companion = z1.s_2.a_2.a;
        z1.s_2 currentTitleModifier = f0_2.b(companion);
        m2.d_2 titleColor = new m2.d_2(me.brinobex.music.R.color.white);
        long titleFontSize = x_2.b(4294967296L, 18.0F);
        l2.j_2 titleParams = new l2.j_2(
                titleColor,
                new g0.c_2(titleFontSize),
                new l2.b_2(),
                120);
        l2.i_2.a(
                name,
                currentTitleModifier,
                titleParams,
                2,
                composer2,
                3072);
        c0_2.a(f0_2.c(f0_2.b(companion), 6), 0, PlayerSingletons.emptySlotContentA, composer2, 3072, 6);
        String artist = ((q1.e_2) playbackState.getValue()).b(AccountManager.ARTIST_KEY);
        // A missing artist shows as empty text rather than a placeholder.
        String artistName = artist != null ? artist : "";
        z1.s_2 artistModifier = f0_2.b(companion);
        m2.d_2 resColor = new m2.d_2(me.brinobex.music.R.color.grey_300);
        long artistFontSize = x_2.b(4294967296L, 14.0F);
        l2.j_2 artistParams = new l2.j_2(
                resColor,
                new g0.c_2(artistFontSize),
                null,
                124);
        l2.i_2.a(
                artistName,
                artistModifier,
                artistParams,
                1,
                composer2,
                3072);
        z1.s_2 controlsModifier = f0_2.a(companion);
        // ControlsContent receives the same playbackState, so the buttons and this text read one
        // state.
        b0.a_2 coverComposable = b0.b_2.b(
                -2047306702,
                new ControlsContent(playbackState),
                composer2
        );
        h2.f_2.a(
                controlsModifier,
                h2.a_2.g,
                coverComposable,
                composer2,
                384
        );
        unit = hb.t_2.a;
        return unit;
    }
}
