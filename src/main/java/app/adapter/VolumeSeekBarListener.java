/*
 * Sets the stream volume from the standard playing screen's volume bar only when the user releases
 * the bar, using the activity's lazily created AudioManager. Touch start and dragging do nothing,
 * so positions passed during a drag never change the volume.
 */
package app.adapter;

import android.media.AudioManager;
import android.view.animation.PathInterpolator;
import android.widget.SeekBar;

import me.brinobex.music.main.playing.PlayingActivity;

public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayingActivity activity;

    public VolumeSeekBarListener(PlayingActivity playingActivity) {
        this.activity = playingActivity;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == null) {
            return;
        }
        PathInterpolator interpolator = PlayingActivity.pathInterpolator;
        AudioManager audioManager = (AudioManager) activity.audioManagerLazy.getValue();
        // The bar's progress is used directly as the volume index, so the bar's range must match
        // the stream's volume range.
        audioManager.setStreamVolume(3, seekBar.getProgress(), 8);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }
}
