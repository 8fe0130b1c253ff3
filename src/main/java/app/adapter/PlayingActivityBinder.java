/*
 * Builds the PlayingLyricLoader for a PlayingActivity, tied to the activity's lifecycle scope so
 * its coroutines end with the activity. The two callbacks send loaded lyric lines to showLyrics
 * and label text to setLrcLabel on the same activity.
 */
package app.adapter;

import android.view.animation.PathInterpolator;

import androidx.lifecycle.LifecycleOwnerKt;

import me.brinobex.music.main.playing.LyricsSyncTask;
import me.brinobex.music.main.playing.PlayingActivity;
import me.brinobex.music.main.playing.TitleSyncTask;
import kotlin.jvm.functions.Function0;

public final class PlayingActivityBinder implements Function0 {
    public final PlayingActivity activity;

    public PlayingActivityBinder(PlayingActivity playingActivity) {
        this.activity = playingActivity;
    }

    @Override
    public final Object invoke() {
        PathInterpolator pathInterpolator = PlayingActivity.slideInInterpolator;
        PlayingActivity playingActivity = this.activity;
        return new PlayingLyricLoader(playingActivity, LifecycleOwnerKt.getLifecycleScope(playingActivity), new LyricsSyncTask(1, playingActivity, PlayingActivity.class, "showLyrics", "showLyrics(Ljava/util/List;)V", 0), new TitleSyncTask(1, playingActivity, PlayingActivity.class, "setLrcLabel", "setLrcLabel(Ljava/lang/String;)V", 0));
    }
}
