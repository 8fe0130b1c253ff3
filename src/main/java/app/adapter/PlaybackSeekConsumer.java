package app.adapter;

import android.view.animation.PathInterpolator;

import me.brinobex.music.main.playing.PlayingActivity;

/**
 * Passes a Long position to the playing screen's seek. Any other argument type fails the cast.
 */
public final class PlaybackSeekConsumer implements vb.l_2 {

    public final PlayingActivity activity;

    public PlaybackSeekConsumer(PlayingActivity playingActivity) {
        this.activity = playingActivity;
    }

    @Override
    public final Object b(Object obj) {
        long j = ((Long) obj).longValue();
        PathInterpolator interpolator = PlayingActivity.pathInterpolator;
        activity.seekTo(j);
        return hb.t_2.a;
    }
}
