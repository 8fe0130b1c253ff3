/*
 * Callback that unboxes a Long position, asks the standard playing activity to seek to it and
 * returns Unit. A null argument fails when it is unboxed.
 */
package app.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.animation.PathInterpolator;

import me.brinobex.music.main.playing.PlayingActivity;

public final class PlaybackSeekConsumer implements Function1 {

    public final PlayingActivity activity;

    public PlaybackSeekConsumer(PlayingActivity playingActivity) {
        this.activity = playingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        long j = ((Long) obj).longValue();
        PathInterpolator interpolator = PlayingActivity.pathInterpolator;
        activity.seekTo(j);
        return Unit.INSTANCE;
    }
}
