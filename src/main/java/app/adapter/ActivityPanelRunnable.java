/*
 * Decides whether the Folia playing screen's controls should auto-hide when this runnable fires.
 * If neither the panel fragment nor the quality sheet is showing, it hides the controls, but only
 * when they are visible and the auto-hide setting is on. If either is showing, it asks the
 * activity to schedule another pass.
 */
package app.adapter;

import android.view.animation.PathInterpolator;

import app.settings.AppSettings;
import me.brinobex.music.main.playing.FoliaPlayingActivity;

public final class ActivityPanelRunnable implements Runnable {
    public final FoliaPlayingActivity activity;

    public ActivityPanelRunnable(FoliaPlayingActivity foliaPlayingActivity) {
        this.activity = foliaPlayingActivity;
    }

    @Override
    public final void run() {
        PathInterpolator interpolator = FoliaPlayingActivity.interpolator;
        FoliaPlayingActivity foliaPlayingActivity = this.activity;
        // Both tag lookups must return null to take this branch. Either fragment being present
        // falls through to the rescheduling call below.
        if (foliaPlayingActivity.getSupportFragmentManager().findFragmentByTag("foliaPanel") == null && foliaPlayingActivity.getSupportFragmentManager().findFragmentByTag("qualitySheet") == null) {
            if (foliaPlayingActivity.controlsVisible) {
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                // Hiding only happens when the controls are currently visible and the setting is
                // true. Otherwise the run ends with nothing changed.
                if (AppSettings.playingLrcAutoHide.getValue(appSettings, AppSettings.PROPERTIES[30])) {
                    FoliaPlayingActivity.setControlsVisible(foliaPlayingActivity, false);
                }
            }
            // This path never calls scheduleAutoHide, so a run that finds no open panel or sheet
            // does not queue another pass itself.
            return;
        }
        // A panel or sheet is open, try again later
        foliaPlayingActivity.scheduleAutoHide();
    }
}
