/*
 * Runs when the auto-hide delay ends on the playing screen and decides whether the controls panel
 * hides now or the timer starts again.
 */
package app.adapter;

import android.view.animation.PathInterpolator;

import me.brinobex.music.main.playing.PlayingActivity;

public final class DialogCheckRunnable implements Runnable {
    public final PlayingActivity activity;

    public DialogCheckRunnable(PlayingActivity playingActivity) {
        this.activity = playingActivity;
    }

    @Override
    public final void run() {
        PathInterpolator pathInterpolator = PlayingActivity.slideInInterpolator;
        PlayingActivity activity = this.activity;
        // Keep the panel up while one of the sheets is showing
        if (activity.getSupportFragmentManager().findFragmentByTag("lyricAdjust") == null && activity.getSupportFragmentManager().findFragmentByTag("qualitySheet") == null) {
            // With both sheets closed, the panel slides out only when auto-hide is enabled.
            // Otherwise it stays up and no new timer is set.
            if (activity.isAutoHideEnabled()) {
                activity.setControlsVisibleAnimated(false, true);
                return;
            }
            return;
        }
        activity.scheduleAutoHide();
    }
}
