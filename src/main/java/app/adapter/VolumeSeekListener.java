/*
 * Sets the music stream volume from a SeekBar as the user drags it. Touch start and stop need no
 * handling.
 */
package app.adapter;

import android.media.AudioManager;
import android.widget.SeekBar;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioManager audioManager;

    public VolumeSeekListener(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user changes write the volume, so calling setProgress from code to match the
        // current volume doesn't trigger a write.
        if (fromUser) {
            // 3 is STREAM_MUSIC and 8 is FLAG_REMOVE_SOUND_AND_VIBRATE. Progress is used directly
            // as the volume index, so progress 7 sets index 7.
            this.audioManager.setStreamVolume(3, progress, 8);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
