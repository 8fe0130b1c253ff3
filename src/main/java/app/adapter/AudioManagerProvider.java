package app.adapter;

import android.media.AudioManager;
import android.view.animation.PathInterpolator;

import me.brinobex.music.main.playing.PlayingActivity;

public final class AudioManagerProvider implements vb.a_2 {
    public final PlayingActivity activity;

    public AudioManagerProvider(PlayingActivity playingActivity) {
        this.activity = playingActivity;
    }

    @Override
    public final Object a() {
        PathInterpolator interpolator = PlayingActivity.slideInInterpolator;
        Object systemService = this.activity.getSystemService("audio");
        systemService.getClass();
        return (AudioManager) systemService;
    }
}
