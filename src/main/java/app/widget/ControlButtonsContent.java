/*
 * Composable content for the widget's playback row: a previous button, an empty-slot spacer, a
 * play or pause button, another spacer and a next button. Each button is an image whose modifier
 * carries a c2.j_2 action built from a callback class and an empty parameter set. The middle
 * button reads IS_PLAYING_KEY from the preferences in playbackState. When that value passes the
 * wb.j_2.a test against Boolean.TRUE, it uses PauseActionCallback with the pause icon; otherwise
 * it uses PlayActionCallback with the play icon.
 */
package app.widget;

import h2.c0_2;
import h2.d0_2;
import h2.f0_2;
import h2.g0_2;

import java.io.Serializable;
import java.util.Arrays;

import me.brinobex.music.appwidget.NextActionCallback;
import me.brinobex.music.appwidget.PauseActionCallback;
import me.brinobex.music.appwidget.PlayActionCallback;
import me.brinobex.music.appwidget.PrevActionCallback;

import u.t2_2;

import z1.e0_2;

public final class ControlButtonsContent implements vb.q_2 {

    public final t2_2 playbackState;

    public ControlButtonsContent(t2_2 playbackState) {
        this.playbackState = playbackState;
    }

    @Override
    public final Object h(Object contentScope, Object composer, Serializable changed) {
        d0_2 scope = (d0_2) contentScope;
        u.l_2 composer1 = (u.l_2) composer;
        Integer flags = (Integer) changed;

        // getClass dereferences the scope, so a null scope fails immediately; the scope is
        // otherwise unused.
        scope.getClass();
        // 20 is the size value for the previous and next buttons and both spacers; the play/pause
        // box uses 36.
        float smallSize = 20;

        // PrevSong control
        z1.s_2 prevModifier = f0_2.d(smallSize);
        Class<PrevActionCallback> prevCallbackClass = PrevActionCallback.class;
        // Copying an empty array to length 0 still gives no entries, so every callback here gets
        // an empty parameter set.
        a2.f_2 emptyParameters = a2.d_2.a(Arrays.copyOf(new a2.c_2.b_2[0], 0));
        c2.j_2 prevCallback = new c2.j_2(prevCallbackClass, emptyParameters);
        z1.s_2 modifierWithPrevCallback = prevModifier.b(new a2.b_2(prevCallback));
        z1.a_2 prevSource = new z1.a_2(me.brinobex.music.R.drawable.ic_previous);
        e0_2.a(prevSource, "Prev", modifierWithPrevCallback, 0, composer1, 48, 24);

        // Spacer between previous and play/pause
        b0.a_2 empBackgroundComposable = PlayerSingletons.emptySlotContentB;
        // The content is the empty-slot lambda, so this call adds only the area set by its first
        // argument.
        g0_2 solidRipple = new g0_2(new m2.b_2.a_2(smallSize));
        c0_2.a(
                solidRipple,
                0,
                empBackgroundComposable,
                composer1,
                3072,
                6
        );

        // PlayPause control
        z1.s_2 boxModifier = f0_2.d(36);
        t2_2 baseValue = playbackState;
        // The state value is cast to q1.e_2; a missing key makes the test below fail, which
        // selects play.
        q1.e_2 preferences = (q1.e_2) baseValue.getValue();
        q1.e_2.a_2<Boolean> isPlayingKey = AccountManager.IS_PLAYING_KEY;
        Object isPlayingValue = preferences.b(isPlayingKey);
        Boolean playing = Boolean.TRUE;
        c2.j_2 artistInfoCallback;
        if (wb.j_2.a(isPlayingValue, playing)) {
            Class<PauseActionCallback> pauseCallbackClass = PauseActionCallback.class;
            a2.f_2 playbackParameters = a2.d_2.a(Arrays.copyOf(new a2.c_2.b_2[0], 0));
            artistInfoCallback = new c2.j_2(
                    pauseCallbackClass, playbackParameters);
        } else {
            Class<PlayActionCallback> playCallbackClass = PlayActionCallback.class;
            a2.f_2 playbackParameters = a2.d_2.a(Arrays.copyOf(new a2.c_2.b_2[0], 0));
            artistInfoCallback = new c2.j_2(
                    playCallbackClass, playbackParameters);
        }
        z1.s_2 playPauseModifier = boxModifier.b(new a2.b_2(artistInfoCallback));


        // The state is read again for the icon, using the same test that chose the callback above.
        Object isPlayingValueFromBaseValue = ((q1.e_2) baseValue.getValue()).b(isPlayingKey);
        int playPauseIconRes = wb.j_2.a(isPlayingValueFromBaseValue, playing) ?
                me.brinobex.music.R.drawable.ic_pause : me.brinobex.music.R.drawable.ic_play;
        z1.a_2 playPauseIconSource = new z1.a_2(playPauseIconRes);
        String buildWithLocaleMapper = "PlayPause";
        e0_2.a(playPauseIconSource, buildWithLocaleMapper, playPauseModifier, 0, composer1, 48, 24);

        // Spacer between play/pause and next
        b0.a_2 empCijfertekstComposable = PlayerSingletons.emptySlotContentC;
        c0_2.a(
                new g0_2(new m2.b_2.a_2(smallSize)),
                0,
                empCijfertekstComposable,
                composer1,
                3072,
                6
        );

        // NextSong control
        z1.s_2 nextModifier = f0_2.d(smallSize);
        Class<NextActionCallback> nextCallbackClass = NextActionCallback.class;
        a2.f_2 nextTrackParameters = a2.d_2.a(Arrays.copyOf(new a2.c_2.b_2[0], 0));
        c2.j_2 nextSongCallback = new c2.j_2(
                nextCallbackClass, nextTrackParameters);
        z1.s_2 modifierWithNextCallback = nextModifier.b(new a2.b_2(nextSongCallback));
        e0_2.a(new z1.a_2(me.brinobex.music.R.drawable.ic_next), "Next", modifierWithNextCallback, 0, composer1, 48, 24);

        return hb.t_2.a;
    }
}
