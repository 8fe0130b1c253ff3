/*
 * Ties the standard playing screen's progress bar to playback. Starting and stopping a touch set
 * and clear the activity's tracking flag. On release, it seeks to the chosen position when
 * playback is playing or paused. Progress changes update the current time label in steps of at
 * least one second, measured against the activity's savedProgress.
 */
package app.adapter;

import android.widget.SeekBar;

import app.music.util.TimeFormatter;
import app.player.PlayState;
import app.player.PlayerControllerImpl;
import me.brinobex.music.main.playing.PlayingActivity;

public final class PlayingSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final PlayingActivity activity;

    public PlayingSeekBarListener(PlayingActivity playingActivity) {
        this.activity = playingActivity;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // A null bar returns before the tracking flag is cleared.
        if (seekBar == null) {
            return;
        }
        PlayingActivity activity = this.activity;
        activity.tracking = false;
        PlayState value = (PlayState) ((PlayerControllerImpl) activity.getPlayerController()).getPlayStateFlow().getValue();
        // Seeks while playing or paused; in every other state the bar is set back to
        // zero.
        if ((value instanceof PlayState.Playing) || (value instanceof PlayState.Paused)) {
            activity.seekTo(seekBar.getProgress());
        } else {
            seekBar.setProgress(0);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        activity.tracking = true;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        PlayingActivity activity = this.activity;
        // Refresh the time label only after the position moved by at least a second
        if (Math.abs(i - activity.savedProgress) >= 1000L) {
            activity.getBinding().controlLayout.tvCurrentTime.setText(TimeFormatter.format(i, "mm:ss"));
            activity.savedProgress = i;
        }
    }
}
