/*
 * Looks up the audio system service from the playing activity each time it is invoked and returns
 * it as an AudioManager, so callers can use it as a lazy Kotlin provider.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;

import android.media.AudioManager;
import android.view.animation.PathInterpolator;

import me.brinobex.music.main.playing.PlayingActivity;

public final class AudioManagerProvider implements Function0 {
    public final PlayingActivity activity;

    public AudioManagerProvider(PlayingActivity playingActivity) {
        this.activity = playingActivity;
    }

    @Override
    public final Object invoke() {
        PathInterpolator interpolator = PlayingActivity.slideInInterpolator;
        // "audio" is the key for the AudioManager service, so the cast on return holds for that
        // key.
        Object systemService = this.activity.getSystemService("audio");
        systemService.getClass();
        return (AudioManager) systemService;
    }
}
