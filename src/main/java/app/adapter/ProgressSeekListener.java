/*
 * Connects the playing-page seek bar to the player. While the user drags, it shows the time and
 * raises the activity's seeking flag. On release it clears the flag and seeks if a track is
 * playing or paused. The label throttle relies on seekProgress, a field kept on the activity.
 */
package app.adapter;

import android.widget.SeekBar;

import app.music.util.TimeFormatter;
import app.player.PlayState;
import app.player.PlayerControllerImpl;
import me.brinobex.music.main.playing.FoliaPlayingActivity;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FoliaPlayingActivity activity;

    public ProgressSeekListener(FoliaPlayingActivity foliaPlayingActivity) {
        this.activity = foliaPlayingActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        FoliaPlayingActivity foliaPlayingActivity = this.activity;
        // Only refresh the time label once the position moved by at least a second
        if (Math.abs(i - foliaPlayingActivity.seekProgress) >= 1000L) {
            // For example, with seekProgress at 5000, a move to 5600 leaves the label alone, while
            // a move to 6100 shows the new time and stores 6100.
            foliaPlayingActivity.getBinding().tvCurrentTime.setText(TimeFormatter.formatDuration(i, "mm:ss"));
            foliaPlayingActivity.seekProgress = i;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Set while the finger is down, and cleared again on release before any other check.
        this.activity.seeking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar != null) {
            FoliaPlayingActivity foliaPlayingActivity = this.activity;
            foliaPlayingActivity.seeking = false;
            PlayState playStateValue = (PlayState) ((PlayerControllerImpl) foliaPlayingActivity.getController()).playState.getValue();
            playStateValue.getClass();
            // With nothing playing or paused, a seek has no target, so the bar snaps back to 0.
            if (!(playStateValue instanceof PlayState.Playing) && !(playStateValue instanceof PlayState.Paused)) {
                seekBar.setProgress(0);
                return;
            }
            long progress = seekBar.getProgress();
            PlayState playStateValue2 = (PlayState) ((PlayerControllerImpl) foliaPlayingActivity.getController()).playState.getValue();
            playStateValue2.getClass();
            if ((playStateValue2 instanceof PlayState.Playing) || (playStateValue2 instanceof PlayState.Paused)) {
                // A seek while paused also resumes playback, before the seek: a seek leaves the
                // player buffering, and a toggle while buffering stops it.
                if (playStateValue2 instanceof PlayState.Paused) {
                    ((PlayerControllerImpl) foliaPlayingActivity.getController()).togglePlayPause();
                }
                ((PlayerControllerImpl) foliaPlayingActivity.getController()).seekTo((int) progress);
                // The activity's clock is resynced to the dropped position right after the seek.
                foliaPlayingActivity.syncClock(progress);
            }
        }
    }
}
